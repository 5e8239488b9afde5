package com.fenverex.vehicule_care;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

/**
 * Vehicle list screen. Tapping a row shows an interstitial ad when one is ready, then opens
 * act_botones for that vehicle. The menu adds a vehicle, or deletes one along with its revisions,
 * insurances and calendar events.
 */
public class act_lista_vehiculos extends AppCompatActivity {
    private ListView ListadeVehiculos;
    private ArrayList<Vehiculo> ArreglodeVehiculos;
    private ArrayList<Revision> ArreglodeRevisiones;
    private ArrayList<Seguro> ArreglodeSeguros;
    private AdapterVehiculos AdaptadorconListadodeVehiculos;
    private InterstitialAd mInterstitialAd;
    DataBaseCX dbHandler;
    private TextView tv_ver_anuncio;
    String seleccion;
    String placa;
    String placa0;
    private ArrayAdapter<Vehiculo> AdaptadordeVehiculos;
    Vehiculo vehiculo;
    Revision revision;
    Seguro seguro;
    SpinnerAdapter spinnerAdapter;
    String nombre_rev;
    String nombre_seg;
    String Event_ID_rev;
    String Event_ID_seg;
    private int posicion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_actividad_ppal); // inflador de archivo xml

        // Publicidad
        tv_ver_anuncio = (TextView) findViewById(R.id.tv_ver_anuncio01);
        AdView adView = (AdView) this.findViewById(R.id.adView_vehiculos);  // Load an ad into the AdMob banner view.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);
        // Oculta el aviso que dice ver anuncios
        adView.setAdListener(new AdListener(
        ) {
            @Override
            public void onAdLoaded() {
                tv_ver_anuncio.setVisibility(View.INVISIBLE);
            }
        });

        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        ListadeVehiculos = (ListView) findViewById(R.id.listViewPlacas);
        ArreglodeVehiculos = new ArrayList<Vehiculo>();

        //Clase que interactua con la base de datos sqlite
        dbHandler = new DataBaseCX(this, null, null, 1);

        vehiculo = new Vehiculo();
        //Titulo
        setTitle(getString(R.string.lista_vehiculos));

        ListadeVehiculos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // The tap position is saved because navigation may happen later, in goToNextLevel
                // after the ad closes, and that method reads this field.
                posicion = position;

                // Muestra anuncios
                showInterstitial();
            }

        });
    } // Fin de onCreate


    //Elemento que se despliega cuando se vuelve a la actividad
    @Override
    public void onResume() {
        super.onResume();
        // actividad principal para llenar la lista
        ArreglodeVehiculos.clear(); //limpia el contenido de la lista
        try {
            ArreglodeVehiculos = dbHandler.Listarvehiculos(); // Listado de los vehiculos
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.error_no_hay_placas), Toast.LENGTH_SHORT).show(); // Mensaje de error si no hay vehiculos
        }
        // A new adapter is built on each resume because the query returns a new list object rather
        // than filling the old one.
        AdaptadorconListadodeVehiculos = new AdapterVehiculos(this, ArreglodeVehiculos); // inicializa adaptador
        ListadeVehiculos.setAdapter(AdaptadorconListadodeVehiculos); // coloca mi adaptador en el listado
        AdaptadorconListadodeVehiculos.notifyDataSetChanged(); // Refresca la pantalla al resumir el objeto
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Infla el menu, esto agrega elementos a la barra de opciones si está presente.
        getMenuInflater().inflate(R.menu.menu_actividad_ppal, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // controlar las opciones de la barra de acción aqui
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.AgregarVehiculo) {
            // This screen is closed before the entry screen opens, so Back from that screen does
            // not return to this list.
            finish();
            Intent IraPresentacion26 = new Intent(this, act_ingreso_de_vehiculo.class);
            startActivity(IraPresentacion26);
            return true;
        } else if (id == R.id.EliminarVehiculo) {

            // The choice is cleared so that a previous dialog's selection cannot be deleted. Until
            // the spinner reports an item, the button only closes the dialog.
            seleccion = "";
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.iu_eliminar_item);
            dialog.setTitle(getString(R.string.MenuEliminaItem));


            Button bt_eliminar = (Button) dialog.findViewById(R.id.bt_dg_eliminar);

            //Spinner con el listado de vehiculos
            final Spinner spiner = (Spinner) dialog.findViewById(R.id.spinner_listado);

            // Adaptador para el Spinner
            AdaptadordeVehiculos = new ArrayAdapter<Vehiculo>(this, android.R.layout.simple_spinner_dropdown_item, ArreglodeVehiculos);

            spiner.setAdapter(AdaptadordeVehiculos);
            dialog.show(); // Show Dialog
            // Escucha el evento emitido por el Spinner produce el evento
            spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    seleccion = parent.getItemAtPosition(position).toString();
                    Toast.makeText(getApplicationContext(), getString(R.string.selecciono) + " " + seleccion, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    seleccion = "";
                }
            });

            bt_eliminar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //Selecciono elemento
                    if (!seleccion.equalsIgnoreCase("")) {
                        //Borra el vehiculo
                        try {
                            placa = seleccion;
                            // If the vehicle row cannot be deleted, its revisions, insurances and
                            // calendar events are left untouched.
                            dbHandler.BorrarvehiculoxPlaca(placa);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), getString(R.string.no_hay_rev_asociadas), Toast.LENGTH_SHORT).show();
                            dialog.cancel();
                            // onResume is called directly to reload the list from the database.
                            onResume();
                            return;
                        }

                        //borra los eventos en el calendario
                        //Borra los eventos en el calendario de la revision
                        try {
                            //Borra la lista de revisiones de cada vehiculo creado
                            ArreglodeRevisiones = dbHandler.ListarrevisionesAct(placa); // Listado de las revisiones del vehiculo
                            // Each revision is read before it is deleted, so its calendar event id
                            // is still available. A non-numeric id only skips its own event; any
                            // other exception stops the loop silently and leaves the remaining
                            // revisions.
                            for (int x = 0; x < ArreglodeRevisiones.size(); x++) {
                                nombre_rev = ArreglodeRevisiones.get(x).getNombre_rev(); // Consulta los nombres de las revisiones ingresadas
                                revision = dbHandler.Buscarrevision(placa, nombre_rev);
                                dbHandler.Borrarrevision(placa, nombre_rev);
                                Event_ID_rev = revision.getId_event_calendar();

                                try { DeleteEventxID(Integer.parseInt(Event_ID_rev)); } catch (NumberFormatException e) { }

                            }
                        } catch (Exception e) {
                        }

                        //Borra los eventos en el calendario del seguro
                        try {
                            //Borra la lista de Seguros y los datos de los eventos en calendario
                            ArreglodeSeguros = dbHandler.ListarsegurosAct(placa); // Listado de los seguros del vehiculo
                            // Same order as the revisions: read, delete the row, then remove the
                            // calendar event. As there, only a non-numeric id is skipped; another
                            // exception ends the loop with no message.
                            for (int x = 0; x < ArreglodeSeguros.size(); x++) {
                                nombre_seg = ArreglodeSeguros.get(x).getNombre_seg(); // Consulta los nombres de los seguros ingresados
                                seguro = dbHandler.Buscarseguro(placa, nombre_seg);
                                dbHandler.Borrarseguro(placa, nombre_seg);
                                Event_ID_seg = seguro.getId_event_seg();

                                try { DeleteEventxID(Integer.parseInt(Event_ID_seg)); } catch (NumberFormatException e) { }

                            }
                        } catch (Exception e) {
                        }

                    }
                    //evento de refresco y borrar la actividad
                    dialog.cancel();
                    // Refreshes the list so the deleted vehicle disappears.
                    onResume();
                }
            });

        } else {
            return super.onOptionsItemSelected(item);
        } return true;
    }


    /**
     * Shows a message whose OK button and cancel both only dismiss it.
     */
    public void confirmacion() {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle(getString(R.string.mensaje));
        dlgAlert.setMessage(getString(R.string.se_ha_eliminado));
        dlgAlert.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }


    // Borra el evento del calendario si hay permiso de escritura
    public void DeleteEventxID(int eventID) {
        // The event id is passed as a bound selection argument, not concatenated into the query.
        String[] selArgs = {Long.toString(eventID)};

        // Without WRITE_CALENDAR nothing is deleted and no permission is requested. The database
        // rows are still gone.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            // Deletes only the event whose _ID matches. An id with no match deletes nothing.
            getContentResolver().delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID + " =? ", selArgs);
        }

    }


    //Anuncios
    private InterstitialAd newInterstitialAd() {
        // A new ad object is built each time. goToNextLevel replaces the one just shown, so the
        // next tap has a fresh ad loading.
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_cod_vehiculos));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // Navigation to the vehicle screen waits until the user closes the ad.
                goToNextLevel();
            }

            @Override
            public void onAdOpened() {
            }
        });
        return interstitialAd;
    }

    // Show interstitial ad if it is available.
// If ad isn't available, go to next level.
    private void showInterstitial() { // Muestra el anuncio si esta disponible
        // If no ad is loaded yet, navigation happens at once, so a tap is never blocked waiting
        // for an ad.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            goToNextLevel(); // Ir al siguiente nivel sin mostrar el anuncio
        }
    }

    private void loadInterstitial() { // Carga un anuncio
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }


    private void goToNextLevel() { //Se ejecuta cuando se cierra el anuncio
        // Show the next level and reload the ad to prepare for the level after.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        // Uses the position saved by the last tap and the adapter set in onResume.
        Vehiculo vehiculo = (Vehiculo) AdaptadorconListadodeVehiculos.getItem(posicion);
        Intent iraOpciones = new Intent(act_lista_vehiculos.this, act_botones.class);
        // Both extras are sent as strings under these keys. The id is converted with
        // String.valueOf.
        iraOpciones.putExtra("id_vehiculo", String.valueOf(vehiculo.get_id()));
        iraOpciones.putExtra("placa_vehiculo", vehiculo.get_placa());

        startActivity(iraOpciones);
    }

}
