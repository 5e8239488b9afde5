package com.fenverex.vehicule_care;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Screen for one site type. Adding, listing and locating the nearest site all need both an enabled
 * GPS provider and a granted fine-location permission.
 */
public class act_sitio_cercano_otros extends AppCompatActivity {
    private TextView TitleActivity;
    boolean gpsisactived;
    String tipo_sitio;

    //Para agregar banner AdMob
    private TextView tv_anuncio;


    //Atributos para bloqueo de acceso a funcion especifica
    private final int MY_LOCATION_REQUEST_CODE = 1;
    /**
     * Set from the live check in onCreate and updated in onRequestPermissionsResult. All three
     * event handlers refuse to continue while it is false.
     */
    private boolean se_tiene_permiso_ala_ubicacion = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitio_cercano_otros);

        //Evaluación de posible permiso de Ubicación: (Seccion de Permisos)
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        // When the permission is already granted, no request dialog is shown.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            se_tiene_permiso_ala_ubicacion = true;
        } else {
            se_tiene_permiso_ala_ubicacion = false;

            //explicar por que se necesita acceder a la ubicacion
            explicar_uso_permiso();

            //solicitar permiso(lanzar el cuadro para conceder el permiso)
            solicitar_permiso();
        }


        //Obteniendo el tipo de sitio enviado por la actividad anterior
        Intent i = getIntent();
        // If the extra is absent this is null. That null is then used as the title and forwarded
        // as "tipo_sitio" to every next screen.
        tipo_sitio = i.getStringExtra("tipo_sitio");
        setTitle(tipo_sitio);

        //Mostrar Banner AdMob
        tv_anuncio = (TextView) findViewById(R.id.tv_ver_anuncio04);
        AdView mAdView = (AdView) findViewById(R.id.adView_sitios);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        // The placeholder text stays visible unless an ad actually loads. INVISIBLE keeps its
        // layout space.
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                tv_anuncio.setVisibility(View.INVISIBLE);
            }
        });

    }


    /*Funcion para verificar conexion a internet del dispositivo
    (Connectivity)*/
    private  boolean VerificarRed(){
        // A toast is shown only when there is no network.
        boolean netisactived = false;
        if(isNetworkConnected()){
            netisactived = true;
        }else{
            Toast.makeText(this,getString(R.string.datos_deshabilitados),Toast.LENGTH_SHORT).show();
        }

        return netisactived;


    }


    /*Funcion para verificar el GPS
      (isProviderEnabled)*/
    private boolean VerificarGPS(){
        // This local hides the field of the same name. Each call shows a status toast whether GPS
        // is on or off.
        boolean gpsisactived = false;
        LocationManager lm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so a device using network location alone counts as
        // disabled.
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(gps_enabled){
                Toast.makeText(this,getString(R.string.gps_hablitado),Toast.LENGTH_SHORT).show();
                gpsisactived = true;
        }else{
                Toast.makeText(this,getString(R.string.gps_deshablitado),Toast.LENGTH_SHORT).show();
        }
        return gpsisactived;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        //volver a la eleccion del tipo de sitio
        finish();
        // Back finishes this screen and explicitly opens the type chooser again instead of relying
        // on the back stack.
        Intent i = new Intent(getApplicationContext(), act_elegir_tipo_sitio.class);
        startActivity(i);
    }




        /*Funcion para agregar un nuevo sitio del tipo seleccionado*/

    public void EventoAgregarSitio(View view){
        //Verificar GPS
        if(VerificarGPS() && se_tiene_permiso_ala_ubicacion){
            /*se abre la ventana para ingresar los datos del sitio nuevo*/
            Intent IraSitioNuevo = new Intent(this, act_ingresar_datos_sitio.class);
            // VerificarGPS runs before the permission flag is checked, so its toast always
            // appears. A GPS failure and a missing permission both end in the same habilitar_gps
            // message.
            IraSitioNuevo.putExtra("tipo_sitio", tipo_sitio);
            startActivity(IraSitioNuevo);
        }else{//Si GPS NO esta Hablitado
            Toast.makeText(this,getString(R.string.habilitar_gps),Toast.LENGTH_SHORT).show();
        }

    }

    /*Funcion para ir a la lista de sitios de tipo talleres u Otros*/
    public  void EventoSitioOtros(View view){
        //verificar GPS
        if(VerificarGPS() && se_tiene_permiso_ala_ubicacion){
            /*ir a la ventana lista de sitios donde se ven todos*/
            Intent IraOtros = new Intent(this, act_lista_sitios.class);
            IraOtros.putExtra("tipo_sitio",tipo_sitio);
            startActivity(IraOtros);
        }else{
            Toast.makeText(this,getString(R.string.habilitar_gps),Toast.LENGTH_SHORT).show();
        }

    }


    /*Funcion para ubicar el sitio cercano del tipo de sitio seleccionado,
    en el mapa*/
    public void  EventoSitioCercano(View view){
        //verificar GPS y permiso accerder ala localizacion
        if(VerificarGPS() && se_tiene_permiso_ala_ubicacion){
            /*llamar a la ventana mapa que luego ubicara el sitio cercano*/

            Intent IraMapa = new Intent(this, MapPane.class);
            // The map option is sent as the string "3", not as an int.
            IraMapa.putExtra("opcion_mapa","3");
            IraMapa.putExtra("tipo_sitio",tipo_sitio);
            startActivity(IraMapa);
        }
        else{//Usuario tiene el GPS deshabilitado o no tiene permiso de localizacion
            Toast.makeText(this,getString(R.string.habilitar_gps),Toast.LENGTH_SHORT).show();
        }

    }


    /*Funcion para conocer si esta conectado a internet */
   private boolean  isNetworkConnected(){
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService (Context.CONNECTIVITY_SERVICE);

        // Any non-null active network counts as connected here, even one still connecting.
        return cm.getActiveNetworkInfo() != null;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is stricter than isNetworkConnected: the active network must also report
        // isConnected().
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }


    /*aqui se explica el uso del permiso, esta invocacion de metodo es opcional
    *y solo se debe mostrar si la app necesita el permiso para el correcto funcionamiento*/
    private void explicar_uso_permiso(){
        //se consulta si se debe visualizar el cuadro de dialogo para mostrar un mensaje de alerta
        if(ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.ACCESS_FINE_LOCATION)){
            //por ahora no se muestra ninguna explicacion
        }
    }


    /**
     * The message and button text are fixed strings, not resources. OK only dismisses the dialog.
     */
    private void mostrar_dialogo(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Se requiere el permiso para acceder al calendario");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //no hay ninguna acción extra a realisar
            }
        });
        builder.show();
    }

    //el parametro es para el codigo de la solicitud, los codigos se definen como constantes
    private void solicitar_permiso(){
        // The request code must match the case handled in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},MY_LOCATION_REQUEST_CODE);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // *verificar primero el codigo de la peticion.
        // *si el codigo coincide con el de nuestra solicitud, verificamos el vector grantResults
        // *si el primer espacio corresponde a PERMISSION GRANTED, se puede usar la ubicacion
        // *de lo contrario no se debe usar el permiso porque fue denegado.
        switch (requestCode) {
            // A cancelled request delivers an empty grantResults, which is treated as denied.
            case MY_LOCATION_REQUEST_CODE: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permiso concedido
                    se_tiene_permiso_ala_ubicacion = true;
                } else {

                    // permiso denegado
                    se_tiene_permiso_ala_ubicacion = false;
                }
                // Results for any other request code are ignored and leave the flag unchanged.
                return;
            }
        }
    }



}
