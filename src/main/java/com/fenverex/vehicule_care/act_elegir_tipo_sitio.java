/*
 * Lets the user pick a site type from a list read from the local database, then opens the
 * nearby-sites screen for that type, and offers menu actions to add a type or to delete one
 * together with the sites filed under it. The list is rebuilt in onResume from dbHandler, and the
 * delete dialog's spinner shows the same ArregloSitios contents. An interstitial ad is requested
 * at start; its listener enables the view-ad button once the ad loads, and on close disables the
 * button and requests a new ad.
 */
package com.fenverex.vehicule_care;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class act_elegir_tipo_sitio extends AppCompatActivity {
    private ListView ListadeSitios;

    /**
     * Type names shown in the list. onResume replaces this field with a new list on each read, so
     * the listeners use whatever list is current when they run.
     */
    private ArrayList<String> ArregloSitios;
    /**
     * Sites of the type being deleted, held only so they can be deleted one by one.
     */
    private ArrayList<Sitios> ArreglodeSitios;
    private AdaptadorparaLista AdaptadorSitios2;
    private ArrayAdapter<String> AdaptadorSitios;
    /**
     * Type chosen in the delete dialog's spinner. It is set to an empty string when nothing is
     * selected and keeps its old value until the listener fires.
     */
    String seleccion;
    DataBaseCX dbHandler;
    private InterstitialAd mInterstitialAd;
    private Button bt_ver_anuncio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_elegir_tipo_sitio);

        // Ir a Anuncio1
        bt_ver_anuncio = (Button) findViewById(R.id.bt_ver_anuncio05);
        // The button starts disabled below and is enabled by the ad listener only after an ad has
        // loaded.
        bt_ver_anuncio.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showInterstitial();
            }
        });
        bt_ver_anuncio.setEnabled(false);
        // Create the InterstitialAd and set the adUnitId.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();


        // Created here so that onResume, which runs after onCreate, can query it.
        dbHandler = new DataBaseCX(this, null, null, 1);
        ListadeSitios = (ListView)findViewById(R.id.lvListaSitios);
        ArregloSitios = new ArrayList<String>();
        setTitle(getString(R.string.tipos_sitios));

        // The row position indexes ArregloSitios directly because the adapter set in onResume
        // wraps that same list. For example, tapping the third row sends the third type name as
        // the "tipo_sitio" extra. finish() closes this screen so that Back does not return to it.
        ListadeSitios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getApplicationContext(), act_sitio_cercano_otros.class);
                i.putExtra("tipo_sitio", ArregloSitios.get(position));
                startActivity(i);
                finish();

            }
        });

    }

    @Override
    public void onResume() {

        super.onResume();
        // Reloading here refreshes the list after returning from other screens and after a
        // deletion, which calls onResume directly. If the query throws, the current list is
        // emptied and a toast is shown, so the adapter below still receives a non-null list.
        try {
            ArregloSitios = dbHandler.ListarSitios();
        } catch (Exception e) {
            ArregloSitios.clear();
            Toast.makeText(this, getString(R.string.no_hay_sitios), Toast.LENGTH_SHORT).show();
        }

        // A new adapter is built each time because ArregloSitios may now be a different list
        // object from the one the old adapter held.
        AdaptadorSitios2 = new AdaptadorparaLista(this, R.layout.adaptertipositio, ArregloSitios);
        ListadeSitios.setAdapter(AdaptadorSitios2);

        AdaptadorSitios2.notifyDataSetChanged();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lista_tipo_sitios, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so both handled items report the event as consumed. Any other item falls
        // through to the superclass.
        boolean Menu_Selecionado = true;

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.AgregarTipoSitio) {
            finish();
            Intent i = new Intent(this, act_ingresar_tipo_sitio.class);
            startActivity(i);
        }
        else if (id == R.id.EliminarTipoSitio) {

            // create a Dialog component
            final Dialog dialog = new Dialog(this);

            //tell the Dialog to use the iu_eliminar_item.xml as it's layout description
            dialog.setContentView(R.layout.iu_eliminar_item);
            dialog.setTitle(getString(R.string.MenuEliminaItem));
            Button bt_eliminar = (Button) dialog.findViewById(R.id.bt_dg_eliminar);
            Spinner spiner = (Spinner) dialog.findViewById(R.id.spinner_listado);
            // The spinner lists the types as loaded by the last onResume.
            AdaptadorSitios = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, ArregloSitios);
            spiner.setAdapter(AdaptadorSitios);
            dialog.show();

            //MANEJADOR DEL ITEM ELEGIDO
            spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

                    seleccion = parent.getItemAtPosition(position).toString();
                    Toast t = Toast.makeText(getApplicationContext(),
                            "Selecciono " + seleccion, Toast.LENGTH_SHORT);
                    t.show();
                }

                public void onNothingSelected(AdapterView<?> parent) {
                    seleccion = "";
                }

            });

            //BOTON PARA ACEPTAR EL ITEM SELECCIONADO

            bt_eliminar.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // The type is deleted first, then each site listed under it is deleted by
                    // name. For a type with three sites, that is one BorrarTipoSitio call followed
                    // by three Borrarsitio calls. If the type deletion throws, the sites are left
                    // untouched. If the inner loop throws, the error is shown, but the type
                    // deletion and any site deletions already made remain.
                    final String tipo_sitio = seleccion;
                           try{
                               dbHandler.BorrarTipoSitio(tipo_sitio);
                               try {
                                   ArreglodeSitios = dbHandler.Listarsitiosxtipo(tipo_sitio);
                                   for (int x=0 ; x<ArreglodeSitios.size();x++) {
                                       String nombre_sit = ArreglodeSitios.get(x).getNombre_sitio();

                                       dbHandler.Borrarsitio(tipo_sitio,nombre_sit);//BORRA TODO
                                   }
                               }catch (Exception e3){
                                   Toast.makeText(getApplicationContext(), e3.getMessage(), Toast.LENGTH_SHORT).show();
                               }
                           }catch (Exception e){
                               Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                              }
                        // The dialog closes whether or not the deletions succeeded. onResume is
                        // then called directly to reload the list from the database.
                        dialog.cancel();
                        onResume();
                }

            });

        }

        else
        {
            Menu_Selecionado = super.onOptionsItemSelected(item);
        }
        return Menu_Selecionado;
    }
    /**
     * Shows a cancelable message dialog whose OK button only dismisses it.
     */
    public void confirmacion() {
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
        dlgAlert.setTitle(getString(R.string.mensaje));
        dlgAlert.setMessage(getString(R.string.se_ha_eliminado));
        dlgAlert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //dismiss the dialog
            }
        });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }


    /**
     * Deletes the calendar event whose _ID equals eventID, passing the id as a selection argument
     * rather than joining it into the query text. Without WRITE_CALENDAR permission nothing is
     * deleted and nothing is reported.
     */
    public void DeleteEventxID(int eventID) {

        String[] selArgs =
                new String[]{Long.toString(eventID)};
        // Only delete when calendar write permission is granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events._ID + " =? ", selArgs);
        }
    }
    /**
     * Builds an ad that is not yet loaded, using the ad unit id from resources. The listener ties
     * the button's enabled state to the ad's life cycle.
     */
    private InterstitialAd newInterstitialAd()
    {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_cod_tsitio));
        interstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                bt_ver_anuncio.setEnabled(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
        {
        }

            @Override
            public void onAdOpened()
            {
            }

            @Override
            public void onAdClosed()
            {
                // Once the ad is closed, the button is disabled and goToNextLevel replaces the
                // shown ad with a new one and requests it. The button stays off until onAdLoaded
                // fires for that new ad.
                bt_ver_anuncio.setEnabled(false);
                goToNextLevel();
            }

        });
        return interstitialAd;
    }

    /**
     * A tap before any ad has loaded does nothing.
     */
    private void showInterstitial()
    {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }

    /**
     * loadAd returns at once, and the outcome arrives through the listener callbacks set in
     * newInterstitialAd.
     */
    private void loadInterstitial()
    {
        // Request a new ad.
        AdRequest adRequest =
                new AdRequest.Builder().setRequestAgent("android_studio:ad_template")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    private void goToNextLevel()
    {
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    /**
     * Row adapter that fills the given layout's tv_tipo_sitio text with the type name at each
     * position.
     */
    public class AdaptadorparaLista extends ArrayAdapter<String> {

        protected  Activity activity;
        protected  ArrayList<String> items;

        int resource;

        public AdaptadorparaLista(Activity activity, int resource,  ArrayList<String> items
        ) {
            super(activity, resource, items);
            this.activity = activity;
            this.items = items;
            this.resource = resource;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // The layout is inflated only when no recycled view is passed in. A recycled row keeps
            // its layout, and only its text is replaced.
            if (view == null) {
                LayoutInflater Inf = (LayoutInflater) activity.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                view = Inf.inflate(resource, null);
            }
            TextView programa = (TextView) view.findViewById(R.id.tv_tipo_sitio);
            programa.setText(items.get(position));

            return view;
        }
    }

}
