/*
 * Lists the stored Consejo tips in a ListView and reloads them from DataBaseCX each time the
 * screen resumes. The options menu either opens the add-tip screen or shows a dialog whose spinner
 * picks a tip to delete. ArregloConsejos feeds both the list and the spinner. id_consejo carries
 * the spinner choice to the delete button. An interstitial ad loads at start. The button that
 * shows it is enabled only after a load succeeds, and closing a shown ad builds and loads a new
 * one.
 */
package com.fenverex.vehicule_care;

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

public class act_lista_consejos extends AppCompatActivity {

    private ListView ListaConsejos;
    private ArrayAdapter <Consejo> AdaptadorConsejos;
    private ArrayAdapter <Consejo> AdaptadordeConsejos;
    private AdaptadorparaLista AdaptadordeConsejos2;
    private ArrayList<Consejo>ArregloConsejos;
    private Consejo consejo;
    private DataBaseCX dbHandler;
    /**
     * Id of the tip picked in the delete dialog. It is 0 until the spinner reports a selection,
     * then it is overwritten on each selection and read by the delete button.
     */
    private int id_consejo;
    String seleccion;

    private InterstitialAd mInterstitialAd;
    private Button bt_ver_anuncio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_consejos);

        ListaConsejos = (ListView)findViewById(R.id.lvListaConsejos);
        ArregloConsejos = new ArrayList<Consejo>();
        dbHandler = new DataBaseCX(this, null, null, 1);
        setTitle(getString(R.string.lista_consejos));

        /** Botón para ver anuncios*/
        bt_ver_anuncio = (Button)findViewById(R.id.bt_ver_anuncio04);
        // The button is looked up before newInterstitialAd runs because the ad listener enables
        // and disables it.
        bt_ver_anuncio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
            }
        });
        // Stays disabled until onAdLoaded enables it; showInterstitial also checks isLoaded, so a
        // premature tap does nothing.
        bt_ver_anuncio.setEnabled(false);
        mInterstitialAd  = newInterstitialAd();
        // The listener is attached inside newInterstitialAd before loadAd, so a fast load cannot
        // finish before the listener is attached.
        loadInterstitial();
        id_consejo = 0;
    }

    @Override
    public void onResume(){
        super.onResume();
        // clear() empties the list currently bound to the adapters. If Listarconsejos throws, the
        // emptied list is kept and an empty-list toast appears instead of stale items.
        ArregloConsejos.clear();
        try{
            ArregloConsejos = dbHandler.Listarconsejos();
        }catch(Exception e){
            Toast.makeText(this, getString(R.string.lista_vacia), Toast.LENGTH_SHORT).show();
        }
        // A new adapter is bound to whatever list the database call returned, so each resume, and
        // each delete, redraws from fresh data.
        AdaptadordeConsejos2 = new AdaptadorparaLista(this,R.layout.adaptador_para_consejos,ArregloConsejos);
        ListaConsejos.setAdapter(AdaptadordeConsejos2);
        AdaptadordeConsejos2.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lista_de_consejos, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result;

        // Handle action bar item clicks here.

        int id = item.getItemId();

        if (id == R.id.AgregarConsejo){
            // This screen is finished before the add screen opens, so it is not left underneath
            // it.
            finish();
            Intent i = new Intent(this, act_ingresar_nuevo_consejo.class);
            startActivity(i);
            return true;
        }else if(id == R.id.EliminarConsejo){
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.iu_eliminar_item);
            dialog.setTitle(getString(R.string.MenuEliminaItem));
            Button bt_eliminar = (Button)dialog.findViewById(R.id.bt_dg_eliminar);
            Spinner spiner;
            spiner = (Spinner)dialog.findViewById(R.id.spinner_listado);
            // Wraps the same list shown on screen, so the spinner offers exactly the tips
            // currently listed, each shown by its toString.
            AdaptadorConsejos = new ArrayAdapter<Consejo>(this, android.R.layout.simple_spinner_dropdown_item, ArregloConsejos);
            spiner.setAdapter(AdaptadorConsejos);

            dialog.show();
            spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // position indexes the shared list. For example, position 2 takes the third
                    // tip's id and name.
                    id_consejo = AdaptadorConsejos.getItem(position).getId_consejo();
                    seleccion = AdaptadorConsejos.getItem(position).getNombre_consejo();

                    Toast.makeText(getApplicationContext(), getString(R.string.selecciono)+" "+seleccion, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // Only the name is cleared; id_consejo keeps its last value.
                    seleccion = "";
                }
            });

            bt_eliminar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // If the delete throws, its message is shown, but the dialog still closes
                        // and the list still reloads.
                        dbHandler.Borrarconsejo(id_consejo);
                    }catch(Exception e){
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    dialog.cancel();
                    // Calling onResume directly reloads the tips so the deleted one disappears
                    // without leaving the screen.
                    onResume();
                }
            });

        result = true;
        } else {
        // Menu items other than add and delete go to the default handling.
        result = super.onOptionsItemSelected(item);
            }

        return result;
    }


    /**
     * Renders each tip into the adaptador_para_consejos row layout. It reuses a recycled row when
     * the ListView offers one and inflates a new row otherwise.
     */
    public class AdaptadorparaLista extends ArrayAdapter <Consejo>{

        protected Activity activity;
        protected ArrayList<Consejo> items;
        int resource;

        public AdaptadorparaLista(Activity activity,int resource, ArrayList<Consejo> items){
            super(activity, resource, items);
            this.activity = activity;
            this.items = items;
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View Obj;
            if (convertView == null){
                LayoutInflater Inf = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with no parent, because the ListView attaches the returned row itself.
                Obj = Inf.inflate(resource,null);
            }else{
                Obj = convertView;
            }


            TextView programa = (TextView)Obj.findViewById(R.id.tv_consejos);
            // Reads from the same list passed to super, so getView and the base adapter's count
            // always refer to one list.
            programa.setText(items.get(position).toString());

            return Obj;
        }

    }

    public void confirmacion(){
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle(getString(R.string.mensaje));
        dlgAlert.setMessage(getString(R.string.se_ha_agregado));
        dlgAlert.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //dismiss the dialog
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    /**
     * Deletes the calendar event whose _id equals eventID. Without WRITE_CALENDAR permission it
     * returns quietly and deletes nothing.
     */
    public void DeleteEventxID(int eventID) {
        String[] selArgs = new String[] { Long.toString(eventID) };
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            getContentResolver().delete(CalendarContract.Events.CONTENT_URI, "_id =? ", selArgs);
        }
    }

    /** Metodos para correr Interstitial*/

    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource.
        interstitialAd.setAdUnitId(getString(R.string.interstitial_cod_consejos));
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
                bt_ver_anuncio.setEnabled(false);
                // A closed ad disables the button and triggers a new ad build and load, so the
                // button lights up again only after the next ad is ready.
                goToNextLevel();
            }

            @Override
            public void onAdOpened(){
            }
        });
        return interstitialAd;
    }

    private void showInterstitial() {
        // Show the ad if it's ready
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

    private void goToNextLevel() {
        // Reload the ad to prepare for the next one.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }


}
