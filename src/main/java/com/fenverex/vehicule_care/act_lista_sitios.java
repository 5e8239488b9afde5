/*
 * Lists stored places of the type given in the "tipo_sitio" extra, opens a map for a tapped place
 * and lets the user delete one through a spinner dialog. onResume reloads the list from DataBaseCX
 * each time and is called again after a delete to redraw it. A button shows an interstitial ad
 * once one has loaded. Closing the ad disables the button and creates and loads a fresh ad, which
 * enables it again when ready.
 */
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class act_lista_sitios extends AppCompatActivity {
    DataBaseCX dbHandler;
    private ListView ListaSitios;
    /**
     * Reassigned on each onResume, and read by both the list adapter and the delete spinner.
     */
    private ArrayList<Sitios> ArregloSitios;
    /**
     * The spinner uses this plain ArrayAdapter, while the ListView uses AdaptadorconListadeSitios
     * over the same list.
     */
    private ArrayAdapter<Sitios> AdaptadorSitios;
    private TextView TitleActivity;
    String tipo_sitio;
    /**
     * Holds the toString of the spinner's current place, which is used as its name when deleting.
     */
    String seleccion;
    Sitios sitio;
    private AdapterSitios AdaptadorconListadeSitios;
    private Button bt_ver_anuncio;
    /**
     * Replaced by a new instance each time a shown ad is closed.
     */
    private InterstitialAd mInterstitialAd; //Instersticial


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_sitios);

        bt_ver_anuncio = (Button) findViewById(R.id.bt_ver_anuncio03);
        bt_ver_anuncio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();

            }
        });
        // Stays disabled until onAdLoaded enables it.
        bt_ver_anuncio.setEnabled(false);
        // The ad must be assigned before loadInterstitial, which calls loadAd on this field.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

        Intent i = getIntent();
        // Used both as the filter for the list query and as the type key when deleting.
        tipo_sitio = i.getStringExtra("tipo_sitio");
        this.setTitle(getString(R.string.lista_sitios));
        dbHandler = new DataBaseCX(this, null, null, 1);
        sitio = new Sitios();
        ListaSitios = (ListView) findViewById(R.id.lvListaOtrosSitios);
        ArregloSitios = new ArrayList<Sitios>();


        ListaSitios.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter that onResume sets on the list.
                Sitios sitio = (Sitios) AdaptadorconListadeSitios.getItem(position);
                Intent i = new Intent(getApplicationContext(), MapPane.class);
                // Sends the map screen its mode, the tapped place's name and the current type.
                i.putExtra("opcion_mapa", "2");
                i.putExtra("nombre_sitio", sitio.getNombre_sitio());
                i.putExtra("tipo_sitio", tipo_sitio);
                startActivity(i);

            }
        });

    }

    @Override
    public void onResume()  // se ejecuta apenas se cree la actividad  o se cierre un pop up (AlerDialog)
    {
        super.onResume();

        // Clearing first means a failed query leaves an empty list, and the adapter below is still
        // built over it.
        ArregloSitios.clear();
        try {
            ArregloSitios = dbHandler.Listarsitiosxtipo(tipo_sitio);
        } catch (Exception ee) {
            Toast.makeText(act_lista_sitios.this, getString(R.string.no_hay_sitios), Toast.LENGTH_SHORT).show();
        }
        // Unlike the item list, an adapter is set even when the list is empty.
        AdaptadorconListadeSitios = new AdapterSitios(this, ArregloSitios);
        ListaSitios.setAdapter(AdaptadorconListadeSitios);
        AdaptadorconListadeSitios.notifyDataSetChanged();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lista_sitios, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Only the delete item is handled here, and other items go to the default handler.
        if (id == R.id.EliminarSitio) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.iu_eliminar_item);
            dialog.setTitle(getString(R.string.MenuEliminaItem));
            Button bt_eliminar = (Button) dialog.findViewById(R.id.bt_dg_eliminar);
            Spinner spiner = (Spinner) dialog.findViewById(R.id.spinner_listado);
            // The spinner offers the places loaded by the last onResume.
            AdaptadorSitios = new ArrayAdapter<Sitios>(this, android.R.layout.simple_spinner_dropdown_item, ArregloSitios);
            spiner.setAdapter(AdaptadorSitios);
            dialog.show();
            spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    seleccion = parent.getItemAtPosition(position).toString();
                    Toast.makeText(getApplicationContext(), getString(R.string.selecciono) + " " + seleccion, Toast.LENGTH_SHORT).show();
                }

                public void onNothingSelected(AdapterView<?> parent) {
                    seleccion = "";

                }
            });
            bt_eliminar.setOnClickListener(new View.OnClickListener() {  //Se ejecuta cuando aprieten el boton borrar del Pop up
                @Override
                public void onClick(View v) {
                    try {
                        String nombre_sit = seleccion;
                        // Deletes by type and the spinner text, and any exception's message is
                        // shown as a toast.
                        dbHandler.Borrarsitio(tipo_sitio, nombre_sit);
                    } catch (Exception e2) {
                        Toast.makeText(act_lista_sitios.this.getApplicationContext(), e2.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    dialog.cancel();
                    // Called directly so that the deleted place disappears from the list at once.
                    onResume();
                }
            });


        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Shows a dismissible notice whose OK button only closes it.
     */
    public void confirmacion() {
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle(getString(R.string.mensaje));
        dlgAlert.setMessage(getString(R.string.se_ha_eliminado));
        dlgAlert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    /**
     * Deletes the calendar event with this id as a bound argument, but only when WRITE_CALENDAR is
     * granted.
     */
    public void DeleteEventxID(int eventID) {
        String selection = CalendarContract.Events._ID + " =? ";
        String[] selArgs = new String[]{Long.toString(eventID)};

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            getContentResolver().delete(CalendarContract.Events.CONTENT_URI, selection, selArgs);
        }


    }  //Fin del metodo DeleteEventxID

    //Instersticial
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_cod_sitios));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The button becomes usable only once an ad is ready to show.
                bt_ver_anuncio.setEnabled(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // Disabled at once, because the closed ad cannot be shown again until a new one
                // loads.
                bt_ver_anuncio.setEnabled(false);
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
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);

    }

    private void goToNextLevel() {
        // Reload the ad to prepare for the next showing.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }
}        //fin Act Lista Sitios
