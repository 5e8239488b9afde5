/*
 * Lists the insurance or revision types not yet active for a vehicle, in the mode chosen by the
 * "opcion" extra, and opens the data-entry screen for the tapped type. onCreate reads the vehicle
 * id, plate and mode, binds one ListView and sets its click handler. onResume reloads every type
 * from DataBaseCX each time it runs and drops those already active for the plate. In revision mode
 * the menu can open a screen to add a type, or a dialog that deletes a type with its stored
 * revision and calendar event and then calls onResume to redraw the list.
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
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class act_lista_items extends AppCompatActivity {

    /**
     * Created once in onCreate and shared by onResume and the delete dialog's button handler.
     */
    DataBaseCX dbHandler;
    /**
     * Reset for each entry in the filter loops of onResume, and set when that entry's id appears
     * among the active ones.
     */
    boolean Bandera_borrar;
    /**
     * Both list fields are bound to the same view, lvListaRevisiones, and only the one matching
     * the mode is assigned, so the other stays null.
     */
    private ListView ListadeSeguros;
    private ListView ListadeRevisiones;
    /**
     * After onResume this holds only the types not yet active, and the delete spinner later reuses
     * the revision counterpart of this filtered list.
     */
    private ArrayList<Seguro> ArregloSeguros;
    private ArrayList<Seguro> ArregloSegurosAct;
    private ArrayList<Revision> ArregloRevisiones;
    private ArrayList<Revision> ArregloRevisionesAct;
    private TextView TituloActividad;
    private String placa_vehiculo;
    private String opcion;
    private ArrayAdapter<Seguro> AdaptadorSeguro;
    private ArrayAdapter<Revision> AdaptadorRevisiones;
    private ArrayList<String> ListaSeguros;
    private ArrayList<String> ListaRevisiones;
    private String current_id;
    /**
     * Text of the spinner's current item, taken from its toString, and used as the revision name
     * in the delete lookup.
     */
    String seleccion;
    private ArrayAdapter<Seguro> AdaptadordeSeguros;
    private ArrayAdapter<Revision> AdaptadordeRevisiones;
    Seguro seguro;
    Revision revision;
    String nombre_seg;
    String placa0;
    String nombre_rev;
    String Event_ID_seg;
    String Event_ID_rev;
    private TextView tv_anuncio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_items);

        tv_anuncio = (TextView) findViewById(R.id.tv_ver_anuncio03);
        //Anuncio
        AdView mAdView = (AdView) findViewById(R.id.adView_items);
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        mAdView.loadAd(adRequest);
        // The placeholder text stays visible until an ad actually loads, and only then is it
        // hidden.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                tv_anuncio.setVisibility(View.INVISIBLE);
            }
        });


        // Obtener los datos del intent
        Intent i = getIntent();
        // These extras are read once here and passed on unchanged to each screen opened from this
        // one.
        current_id = i.getStringExtra("id_vehiculo");
        placa_vehiculo = i.getStringExtra("placa_vehiculo");
        // opcion must not be null, because equalsIgnoreCase is called on it here, in onResume and
        // in the menu handler, and a missing extra would throw NullPointerException.
        opcion = i.getStringExtra("opcion");

        dbHandler = new DataBaseCX(act_lista_items.this, null, null, 1);
        revision = new Revision();
        seguro = new Seguro();

        ArregloSeguros = new ArrayList<Seguro>();  //Lista de seguro disponible
        ArregloSegurosAct = new ArrayList<Seguro>(); //Lista dee seguros activos por vehiculo
        ArregloRevisiones = new ArrayList<Revision>();  //Lista de revisiones disponibles
        ArregloRevisionesAct = new ArrayList<Revision>();   //Lista de revisiones activas por vehiculo
        // The match ignores case, and any other value, including null-free text such as
        // "revision", takes the revision branch.
        if (this.opcion.equalsIgnoreCase("seguro"))                              //si opcion esta en seguro
        {
            ListadeSeguros = (ListView) findViewById(R.id.lvListaRevisiones);
            this.setTitle(getString(R.string.lista_seguros));
            // Positions map into the list held by AdaptadorSeguro, which onResume sets before the
            // user can tap.
            ListadeSeguros.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(act_lista_items.this, act_ingresar_datos_seg.class);
                    Seguro seguro = AdaptadorSeguro.getItem(position);
                    i.putExtra("nombre_seguro", seguro.getNombre_seg());
                    i.putExtra("placa_vehiculo", placa_vehiculo);
                    i.putExtra("id_vehiculo", current_id);
                    // The numeric id is sent as a String, like the other extras.
                    i.putExtra("id_seguro", String.valueOf(seguro.getId_seg()));
                    i.putExtra("opcion", opcion);

                    startActivity(i);
                    // Finishing removes this list from the back stack, so leaving the entry screen
                    // does not come back to a stale list.
                    act_lista_items.this.finish();


                }
            });
        } else                                                                //si opcion no esta en seguro= revision
        {
            ListadeRevisiones = (ListView) findViewById(R.id.lvListaRevisiones);
            this.setTitle(getString(R.string.lista_revisiones));
            ListadeRevisiones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent i = new Intent(act_lista_items.this, act_ingresar_datos_rev.class);
                    Revision revision = AdaptadorRevisiones.getItem(position);
                    i.putExtra("nombre_revision", revision.getNombre_rev());
                    i.putExtra("placa_vehiculo", placa_vehiculo);
                    i.putExtra("id_vehiculo", current_id);
                    i.putExtra("id_revision", String.valueOf(revision.getId_rev()));
                    i.putExtra("opcion", opcion);

                    startActivity(i);
                    act_lista_items.this.finish();
                }
            });
        }
    }


    @Override
    public void onResume()  // se ejecuta apenas se cree la actividad  o se cierre un pop up (AlerDialog)
    {
        super.onResume();
        // Runs on first show and again after each delete, since the dialog's button calls it
        // directly.
        if (this.opcion.equalsIgnoreCase("seguro")) {
            // Clearing also empties the list the current adapter still holds, so a pass that sets
            // no new adapter shows an empty list rather than an old one.
            ArregloSeguros.clear();
            ArregloSegurosAct.clear();

            try {
                // If the query throws, the toast is shown and ArregloSeguros stays the cleared,
                // empty list.
                ArregloSeguros = dbHandler.ListarSeguros();
            } catch (Exception e) {
                Toast.makeText(act_lista_items.this, getString(R.string.lista_vacia), Toast.LENGTH_SHORT).show();
            }
            try {
                // A failure here is ignored and leaves the active list empty, so no type is
                // filtered out.
                ArregloSegurosAct = dbHandler.ListarsegurosAct(placa_vehiculo);
            } catch (Exception ee) {
            }
            // The loop walks backward so that remove(n) only shifts entries already checked. For
            // example, with three types where index 2 is active, removing it leaves indices 1 and
            // 0 where they were.
            for (int n = ArregloSeguros.size() - 1; n >= 0; n--) {
                Bandera_borrar = false;
                for (int m = 0; m < ArregloSegurosAct.size(); m++) {
                    // Matching is by id, not by name, and the inner loop keeps scanning after a
                    // hit, so duplicates in the active list still remove the type only once.
                    if (ArregloSegurosAct.get(m).getId_seg() == ArregloSeguros.get(n).getId_seg()) {
                        Bandera_borrar = true;
                    }
                }
                if (Bandera_borrar == true) {
                    ArregloSeguros.remove(n);
                }
            }
            // An empty result means every type is already active, and only a toast is shown. No
            // adapter is set on that pass; the one on screen holds the list cleared above and is
            // told so.
            if (ArregloSeguros.size() != 0) {
                // A new adapter is built over the newly assigned filtered list on each pass.
                AdaptadorSeguro = new ArrayAdapter<Seguro>(this, android.R.layout.simple_list_item_1, ArregloSeguros);
                ListadeSeguros.setAdapter(AdaptadorSeguro);
                AdaptadorSeguro.notifyDataSetChanged();
            } else {
                if (AdaptadorSeguro != null) AdaptadorSeguro.notifyDataSetChanged();
                Toast.makeText(act_lista_items.this, getString(R.string.seguros_activados), Toast.LENGTH_SHORT).show();
            }
        } // fin seguro
        else                      // opcion=revisiones  seguro
        {
            ArregloRevisiones.clear();
            ArregloRevisionesAct.clear();

            try {
                // As with insurance, a failed query leaves the cleared list in place and shows the
                // empty-list toast.
                ArregloRevisiones = dbHandler.ListarRevisiones();
            } catch (Exception e) {
                Toast.makeText(act_lista_items.this, getString(R.string.lista_vacia), Toast.LENGTH_SHORT).show();
            }
            try {
                ArregloRevisionesAct = dbHandler.ListarrevisionesAct(placa_vehiculo);
            } catch (Exception ee) {
            }

            // The same backward filter, matching revision ids.
            for (int n = ArregloRevisiones.size() - 1; n >= 0; n--) {
                Bandera_borrar = false;
                for (int m = 0; m < ArregloRevisionesAct.size(); m++) {
                    if (ArregloRevisionesAct.get(m).getId_rev() == ArregloRevisiones.get(n).getId_rev()) {
                        Bandera_borrar = true;
                    }
                }
                if (Bandera_borrar == true) {
                    ArregloRevisiones.remove(n);
                }
            }
            // An empty result means every revision type is active for this plate.
            if (ArregloRevisiones.size() != 0) {
                AdaptadorRevisiones = new ArrayAdapter<Revision>(this, android.R.layout.simple_list_item_1, ArregloRevisiones);
                ListadeRevisiones.setAdapter(AdaptadorRevisiones);
                AdaptadorRevisiones.notifyDataSetChanged();
            } else {
                if (AdaptadorRevisiones != null) AdaptadorRevisiones.notifyDataSetChanged();
                Toast.makeText(act_lista_items.this, getString(R.string.revisiones_activadas), Toast.LENGTH_SHORT).show();
            }
        }
    }   //fin  Revisiones

    @Override
    public void onBackPressed() {
        // super finishes this activity, and the explicit start then opens the active-items screen
        // with the same id, plate and mode.
        super.onBackPressed();
        Intent i = new Intent(this.getApplicationContext(), act_lista_item_act.class);
        i.putExtra("id_vehiculo", this.current_id);                        //current_id id herencia de la activity anterior
        i.putExtra("placa_vehiculo", this.placa_vehiculo);
        i.putExtra("opcion", this.opcion);
        startActivity(i);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lista_items, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Adding a type is allowed only in revision mode, and insurance mode only shows a toast.
        if (id == R.id.AgregarTipoRevision) {

            if (this.opcion.equalsIgnoreCase("seguro")) {
                Toast.makeText(act_lista_items.this, getString(R.string.ingresar_como_revision), Toast.LENGTH_SHORT).show();
            } else {
                // Finishing before the start keeps this list off the back stack while the add
                // screen is open.
                this.finish();
                Intent i = new Intent(this, act_ingresar_tipo_revision.class);
                i.putExtra("id_vehiculo", this.current_id);                        //id_vehiculo herencia de la activity anterior
                i.putExtra("placa_vehiculo", this.placa_vehiculo);
                i.putExtra("opcion", this.opcion);
                startActivity(i);
            }
        } else if (id == R.id.EliminarTipoRevision) {
            // Deleting is likewise limited to revision mode.
            if (this.opcion.equalsIgnoreCase("seguro")) {
                Toast.makeText(act_lista_items.this, getString(R.string.no_eliminar_items), Toast.LENGTH_SHORT).show();
            } else {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.iu_eliminar_item);
                dialog.setTitle(getString(R.string.MenuEliminaItem));
                Button bt_eliminar = (Button) dialog.findViewById(R.id.bt_dg_eliminar);
                Spinner spiner = (Spinner) dialog.findViewById(R.id.spinner_listado);
                // The spinner shows ArregloRevisiones as last filtered by onResume, so only types
                // not active for this vehicle are offered.
                AdaptadordeRevisiones = new ArrayAdapter<Revision>(this, android.R.layout.simple_spinner_dropdown_item, ArregloRevisiones);
                spiner.setAdapter(AdaptadordeRevisiones);
                dialog.show();
                spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // The later lookup by name uses this toString text.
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
                        // Copies the current spinner choice at the moment the button is pressed.
                        nombre_rev = seleccion;
                        try {
                            // The stored revisions of this name: none makes the lookup throw, and the
                            // outer catch removes the type. With two or more, the toast is shown and
                            // nothing is deleted.
                            if (dbHandler.ListarrevisionesxNombre(nombre_rev).size() == 1) {
                                try {
                                    // Read before the row goes, so its event id is still there.
                                    revision = dbHandler.Buscarrevision(placa_vehiculo, nombre_rev);
                                    // The stored revision row for this plate and name is deleted
                                    // after it has been read above.
                                    dbHandler.Borrarrevision(placa_vehiculo, nombre_rev);
                                    Event_ID_rev = revision.getId_event_calendar();
                                    // A null or non-numeric event id makes parseInt throw
                                    // NumberFormatException. The inner catch then shows the
                                    // message, and the type deletion below is skipped while the
                                    // revision row is already gone.
                                    DeleteEventxID(Integer.parseInt(Event_ID_rev));
                                    // The type itself is removed last, only after the revision row
                                    // and its calendar event are gone.
                                    dbHandler.BorrarTipoRevision(nombre_rev);
                                } catch (Exception e2) {
                                    Toast.makeText(act_lista_items.this.getApplicationContext(), e2.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(act_lista_items.this.getApplicationContext(), getString(R.string.revision_activa_otro), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ee) {
                            // Reached when the name lookup throws, and then only the type is
                            // deleted.
                            dbHandler.BorrarTipoRevision(nombre_rev);
                        }
                        dialog.cancel();
                        // onResume is called directly to rebuild the list without waiting for a
                        // lifecycle change.
                        onResume();
                    }
                });

            }   //Reviisones


        } else {
            // Items other than the two handled above go to the default handling, and handled items
            // return true below.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Shows a dismissible notice whose OK button does nothing beyond closing it.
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
     * Deletes the calendar event row whose _ID matches. The id is passed as text, so 42 becomes
     * "42".
     */
    public void DeleteEventxID(int eventID) {
        // The id goes in as a bound argument for the ? placeholder, not spliced into the selection
        // text.
        String selection = CalendarContract.Events._ID + " =? ";
        String[] selArgs = new String[]{Long.toString(eventID)};

        // Without WRITE_CALENDAR nothing is deleted and no permission request is made, so the
        // event silently stays.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            getContentResolver().delete(CalendarContract.Events.CONTENT_URI, selection, selArgs);
        }


    }  //Fin del metodo DeleteEventxID
}   //FIn  act_lista_items
