package com.fenverex.vehicule_care;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/******************************************** Actividad P02 ******************************************************
 *                            Interfaz : Opciones para vehiculo en la base de datos                             *
 *****************************************************************************************************************/
public class act_botones extends AppCompatActivity {

    DataBaseCX dbHandler;
    private String current_id;
    private String placa_vehiculo;
    private EditText km_actualizado;
    private TextView km_guardado;
    private EditText CapturaContrasena;
    Vehiculo vehiculo;

    private TextView TituloP03;
    private Button bt_ver_anuncio;
    private InterstitialAd mInterstitialAd;

    private ArrayList<String> ArregloSitios;
    private ArrayList<Consejo> ArregloConsejos;

    /**
     * Expects the extras "id_vehiculo" (a numeric string, later passed to Integer.parseInt) and
     * "placa_vehiculo". A missing or non-numeric id makes the kilometre dialog throw
     * NumberFormatException.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_botones);

        //Crear el objeto anuncio:

        bt_ver_anuncio= (Button) findViewById(R.id.bt_ver_anuncio02);
        bt_ver_anuncio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
            }
        });
        // Stays disabled until onAdLoaded enables it, so the button cannot be tapped before an ad
        // is ready.
        bt_ver_anuncio.setEnabled(false);

        //AD Mob:
        mInterstitialAd = newInterstitialAd();
        // mInterstitialAd must be assigned first, because loadInterstitial dereferences it.
        loadInterstitial();

        ArregloSitios = new ArrayList<String>();
        ArregloConsejos = new ArrayList<Consejo>();

        Intent i=getIntent();

        current_id = i.getStringExtra("id_vehiculo");
        placa_vehiculo = i.getStringExtra("placa_vehiculo");

        dbHandler = new DataBaseCX(this,null,null,1);
        vehiculo = new Vehiculo();

        setTitle(placa_vehiculo);

    }

    /**
     * If ListarSitios throws, the user goes to act_portada instead of the site-type screen.
     */
    public void EventoSitios(View view){
        //Ir a la pagina de tipos de sitio (o a la portada si no se pueden listar los sitios):

        Intent IraP06 = new Intent(this, act_elegir_tipo_sitio.class);

        try{
            ArregloSitios = dbHandler.ListarSitios();
        }catch (Exception ex){
            IraP06 = new Intent(this, act_portada.class);
        }

        startActivity(IraP06);
    }

    /**
     * Revisions and insurances share act_lista_item_act. Only the "opcion" extra differs.
     */
    public void EventoRevision(View view){
        //Ir a la pagina de Revisiones:
        Intent IraP04 = new Intent(this, act_lista_item_act.class);
        IraP04.putExtra("id_vehiculo",current_id);
        IraP04.putExtra("placa_vehiculo",placa_vehiculo);
        IraP04.putExtra("opcion","revision");
        startActivity(IraP04);
    }

    public void EventoSeguros(View view){
        //Ir a la pagina de Seguros:
        Intent IraP04 = new Intent(this, act_lista_item_act.class);
        IraP04.putExtra("id_vehiculo",current_id);
        IraP04.putExtra("placa_vehiculo",placa_vehiculo);
        IraP04.putExtra("opcion","seguro");
        startActivity(IraP04);
    }

    /**
     * Same pattern as EventoSitios: if Listarconsejos throws, the user goes to act_portada.
     */
    public void EventoConsejos(View view){
        //Ir a la pagina de Consejos

        Intent IraP21 = new Intent(this, act_lista_consejos.class);

        try{
            ArregloConsejos = dbHandler.Listarconsejos();
        }catch (Exception ex){
            IraP21 = new Intent(this, act_portada.class);
        }

        startActivity(IraP21);

    }

    public void EventoActualizarKilometraje(View view){
        //Ir a la pagina de Ingreso del kilometraje actualizado:
        final Dialog dialog= new Dialog(this);
        dialog.setContentView(R.layout.iu_actualizar_km);
        dialog.setTitle(getString(R.string.actualizar_km));

        //Asociar los objetos
        km_guardado = dialog.findViewById(R.id.textView82);
        km_actualizado = dialog.findViewById(R.id.Edt18);

        // The vehicle is re-read from the database each time the dialog opens, so both fields
        // start with the last saved kilometre value.
        vehiculo = dbHandler.Buscarvehiculobyid(Integer.parseInt(current_id));
        km_guardado.setText(vehiculo.get_kilometraje());
        km_actualizado.setText(vehiculo.get_kilometraje());

        Button bt_actualizar_km= dialog.findViewById(R.id.bt_ui_actualizar_km);
        dialog.show();
        bt_actualizar_km.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entered text is stored as typed, with no numeric check, so empty input saves
                // an empty string. The whole vehicle read above is written back with only
                // _kilometraje changed.
                String km_actual = km_actualizado.getText().toString();
                vehiculo.set_kilometraje(km_actual);
                dbHandler.Modificarvehiculo(vehiculo);

                Toast.makeText(getApplicationContext(), getString(R.string.km_actualizado), Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
    }

    /**
     * On a correct password the dialog closes before the info screen opens. On a wrong one it
     * stays open with the field cleared so the user can retry.
     */
    public void EventoInformacionVehiculo(View view){
        //Ir a la pagina de Ingreso para verificar la identidad del usuario y despues ver su informacion almacenada
        final Dialog dialog0= new Dialog(this);
        dialog0.setContentView(R.layout.iu_validar_contrasenha);
        dialog0.setTitle(getString(R.string.ingreso_contrasena));

        //Asociar los objetos
        CapturaContrasena = dialog0.findViewById(R.id.Edt19);

        Button bt_validar_cta= dialog0.findViewById(R.id.button32);
        dialog0.show();
        bt_validar_cta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 0.Tomar texto escrito en el EditText:
                String ContrasenaIngresada= CapturaContrasena.getText().toString();

                // 1.Validar la contrasena con la ayuda de la clase DaBaseCX
                boolean ContrasenaCorrecta = dbHandler.ValidarContrasena(current_id, ContrasenaIngresada);

                if(ContrasenaCorrecta==true){
                    //Si la contrasena es correcta
                    dialog0.cancel();

                    // 2. Ir a la pagina de informacion del vehiculo:
                    Intent IraP28 = new Intent(getApplicationContext(),act_ver_y_mod_info_veh.class);
                    IraP28.putExtra("id_vehiculo", current_id);
                    startActivity(IraP28);

                }else{

                    // 3.Le borramos el texto para que vuelva e ingrese la informacion:
                    CapturaContrasena.setText("");

                    // 4.Le prsentamos un mensaje de error con la clave ingresada:
                    act_botones.this.MensajedeErrorContrasena();
                }
            }
        });
    }

    /**
     * The OK button does nothing extra. setCancelable(true) also lets Back dismiss the alert.
     */
    public void MensajedeErrorContrasena(){
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
        dlgAlert.setTitle(getString(R.string.alerta)); //El titulo
        dlgAlert.setMessage(getString(R.string.error_contrasena)); //El mensaje

        dlgAlert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    // General Interstitial Code

    // Create a new ad object. This is saved to a member variable so that it can be
    // re-used to load for each subsequent ad.

    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_cod_botones));
        // This listener is the only thing that toggles bt_ver_anuncio. If a load fails, the button
        // stays disabled and no retry happens.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                bt_ver_anuncio.setEnabled(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // Disabled before the next load starts, so the button cannot be tapped while a new
                // ad is still loading.
                bt_ver_anuncio.setEnabled(false);
                // Load the next ad.
                goToNextLevel();
            }

            @Override
            public void onAdOpened() {
            }
        });
        return interstitialAd;
    }

    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void loadInterstitial() {
        // Load the ad.
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Each close replaces mInterstitialAd with a new object, and the shown one is dropped instead
     * of reloaded.
     */
    private void goToNextLevel() {
        // Reload the ad to prepare for the next time.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

}
