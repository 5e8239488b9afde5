/*
 * Lists either the active insurance policies or the active revisions of one vehicle, depending on
 * the "opcion" extra, and lets the user open, delete or email them. onCreate reads the vehicle id,
 * plate and option from the launching Intent and wires the single list view and the report button.
 * onResume then reloads the active items from DataBaseCX into the shared ArrayList fields, which
 * the click listeners, the delete dialog and the report builder all read later. Deleting an item
 * removes its database row and its calendar event, then calls onResume again so the list is
 * rebuilt.
 */
package com.fenverex.vehicule_care;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class act_lista_item_act extends AppCompatActivity {

    String fecha_hoy;
    String nombre_rev, nombre_seg;
    private ListView ListaRevisionesActivas;
    private ListView ListaSegurosActivos;

    private AdapterRevisiones AdaptadorconListadeRevisionesAct;
    private ArrayAdapter<Revision> AdaptadordeRevisiones;

    private AdapterSeguros AdaptadorconListadeSegurosAct ;
    private ArrayAdapter<Seguro> AdaptadordeSeguros ;

    private ArrayList<Revision> ArregloRevisionesActivas;
    private ArrayList<Seguro> ArregloSegurosActivos;
    private ArrayAdapter<Revision> AdaptadorRevisionesAct;

  private Button bt_enviar_informacion;
    private int ID_notificacion= 0;
    Revision revision  ;
    Seguro seguro  ;
    private double kilometraje_actual;
    Vehiculo vehiculo;
    private TextView TituloP04;
    DataBaseCX dbHandler;
    private String current_id;
    private String placa_vehiculo;
    private String opcion;
    String seleccion;
    String placa0, Event_ID_rev, Event_ID_seg;
    SimpleDateFormat formato;
    Calendario calendario;
    int dia, mes, anho;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_item_act);

        // The day and month for fecha_hoy come from Calendar fields. Calendar.MONTH is zero-based,
        // so a month value of 2 is shown as 3 after the +1.
        formato = new SimpleDateFormat("d/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        anho = cal.get(Calendar.YEAR);
        mes = cal.get(Calendar.MONTH);
        dia = cal.get(Calendar.DAY_OF_MONTH);
        fecha_hoy = String.valueOf(dia) + getString(R.string.de) + " "+ String.valueOf(mes + 1)+ getString(R.string.de) + "  "
        + String.valueOf(anho);

        bt_enviar_informacion = (Button) findViewById(R.id.bt_info_a_correo);

        dbHandler=new DataBaseCX(this, null, null, 1);
        revision= new Revision();
        seguro = new Seguro();
        vehiculo = new Vehiculo();
        Intent i = getIntent();
        // The id, plate and option extras are kept in fields because every later handler rebuilds
        // Intents or database queries from them.
        current_id = i.getStringExtra("id_vehiculo");
        placa_vehiculo = i.getStringExtra("placa_vehiculo");
        opcion = i.getStringExtra("opcion");
        ArregloSegurosActivos= new ArrayList<Seguro>();
        ArregloRevisionesActivas= new ArrayList<Revision>();

         // Any option other than "seguro" takes the revision branch, although the delete dialog
         // tests for "revision" explicitly.
         if (opcion.equalsIgnoreCase("seguro")){
             this.setTitle(getString(R.string.seguro_de)+ " : "+ placa_vehiculo);

            // Both branches bind the same ListView id, so the one layout list shows whichever kind
            // of item was chosen.
            ListaSegurosActivos = (ListView) findViewById(R.id.IDLVP04ListaRevisionesActivas);
            ListaSegurosActivos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read from the adapter created in the latest onResume, so it
                    // matches the rows currently on screen.
                    Seguro item = (Seguro) AdaptadorconListadeSegurosAct.getItem(position);
                    Intent i = new Intent(act_lista_item_act.this, act_ver_y_mod_info_seg.class);
                    i.putExtra("id_vehiculo", current_id);
                    i.putExtra("nombre", item.getNombre_seg());
                    i.putExtra("placa_vehiculo", placa_vehiculo);
                    i.putExtra("opcion", opcion);
                    i.putExtra("id_seguro", String.valueOf(item.getId_seg())

                    );

                    startActivity(i);
                    // Finishing here takes this list off the back stack, so Back from the detail
                    // screen does not return to it.
                    finish();

                }
            });
        }else{
            this.setTitle(getString(R.string.revisiones_de)+": "+placa_vehiculo);
             // The vehicle's km is stored as a string. A null value counts as 0, and the result is
             // later handed to AdapterRevisiones in onResume.
             vehiculo = dbHandler.Buscarvehiculobyid(Integer.parseInt(current_id));
             if (vehiculo.get_kilometraje() == null){
                 kilometraje_actual =  0;
             }else {
                 kilometraje_actual = Double.parseDouble(vehiculo.get_kilometraje());
             }

            ListaRevisionesActivas = (ListView) findViewById(R.id.IDLVP04ListaRevisionesActivas);
            ListaRevisionesActivas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Revision item= (Revision) AdaptadorconListadeRevisionesAct.getItem(position);
                    Intent i = new Intent(act_lista_item_act.this, act_ver_y_mod_info_rev.class);
                    i.putExtra("id_vehiculo", current_id);
                    i.putExtra("nombre", item.getNombre_rev());
                    i.putExtra("placa_vehiculo", placa_vehiculo);
                    i.putExtra("opcion", opcion);
                    i.putExtra("id_revision", String.valueOf(item.getId_rev())

                    );

                    startActivity(i);
                    finish();
                }
            });
        }

         // Envia los datos del vehiculo al correo electronico
        bt_enviar_informacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both reports take the stored km from this fresh lookup; a missing km counts as 0.
                vehiculo = dbHandler.Buscarvehiculobyid(Integer.parseInt(current_id));
                kilometraje_actual = vehiculo.get_kilometraje() == null ? 0 : Double.parseDouble(vehiculo.get_kilometraje());
                 String Reporte;
                // Each report starts with three "label;value" lines for date, plate and km, then a
                // section title and a column header, then one line per item with fields joined by
                // " ; ". kilometraje_actual is a double, so 15000 prints as "15000.0".
                if (opcion.equalsIgnoreCase("seguro")) {
                    Reporte = getString(R.string.fecha_reporte)+ ";"+ fecha_hoy +"\n"+
                            getString(R.string.placa_reporte)+ ";" + placa_vehiculo+ "\n"+
                            getString(R.string.km_reporte)+ ";" + kilometraje_actual + "\n" +
                            getString(R.string.seguros_reporte)+ " \n" + getString(R.string.encabezado_reporte_seguro)+" \n";

                    // Rows come from whatever onResume last loaded. An empty list produces a
                    // report with headers only.
                    for (int k = 0; k < ArregloSegurosActivos.size(); k++) {
                        Reporte = Reporte + ArregloSegurosActivos.get(k).getNombre_seg() + " ; " +
                                ArregloSegurosActivos.get(k).getFecha_ult_seg() + " ; " + ArregloSegurosActivos.get(k).getNumero_seg() + " ; " +
                                ArregloSegurosActivos.get(k).getCompania_seg() + " ; " + ArregloSegurosActivos.get(k).getLugar_ult_seg() + " ; "  +
                                ArregloSegurosActivos.get(k).getFecha_prox_seg() + "\n" ;
                    }
                } else {
                    Reporte = getString(R.string.fecha_reporte)+ ";"+ fecha_hoy +"\n"+
                              getString(R.string.placa_reporte)+ ";" + placa_vehiculo+ "\n"+
                              getString(R.string.km_reporte)+ ";" + kilometraje_actual + "\n" +
                              getString(R.string.revisiones_reporte)+ " \n" + getString(R.string.encabezado_reporte_revision)+ " \n";

                    for (int k = 0; k < ArregloRevisionesActivas.size(); k++) {
                        // Revision columns are name, last date, last km, product brand, next date
                        // and next km, in that order.
                        Reporte = Reporte + ArregloRevisionesActivas.get(k).getNombre_rev() + " ; " +
                                ArregloRevisionesActivas.get(k).getFecha_ult_rev() + " ; " + ArregloRevisionesActivas.get(k).getKm_ult_rev() + " ; " +
                                ArregloRevisionesActivas.get(k).getMarca_producto_usado() + " ; " + ArregloRevisionesActivas.get(k).getFecha_prox_rev() + " ; " +
                                ArregloRevisionesActivas.get(k).getKm_prox_rev() + "\n" ;
                    }
                }
                // The boolean result is ignored. When no email app can take the Intent, the tap
                // does nothing visible.
                Enviar_mensaje(Reporte);
            }
        });
    }
    @Override
    public void onResume() {
        // onResume runs after onCreate and on every return to this screen, so the list always
        // reflects the current database rows.
        super.onResume();
        if (opcion.equalsIgnoreCase("seguro")){
            // The list is cleared before the query. If ListarsegurosAct throws, the old list stays
            // empty, a toast is shown, and the adapter below is still built on that empty list.
            ArregloSegurosActivos.clear();
            try {
                ArregloSegurosActivos = dbHandler.ListarsegurosAct(placa_vehiculo);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.no_hay_seguros), Toast.LENGTH_SHORT).show();
            }
            // A new adapter is created on each resume and stored in the field that the item click
            // listener reads, so clicks resolve against the fresh data.
            AdaptadorconListadeSegurosAct = new AdapterSeguros(this, ArregloSegurosActivos);
            ListaSegurosActivos.setAdapter(AdaptadorconListadeSegurosAct);
            AdaptadorconListadeSegurosAct.notifyDataSetChanged();

        }else{
            ArregloRevisionesActivas.clear();
            try {
               ArregloRevisionesActivas = dbHandler.ListarrevisionesAct(placa_vehiculo);
            } catch (Exception e) {
                Toast.makeText(this, getString(R.string.no_hay_revisiones), Toast.LENGTH_SHORT).show();
            }
            // The km passed here is the value from onCreate, or from the latest report-button
            // lookup if that has run since.
            AdaptadorconListadeRevisionesAct = new AdapterRevisiones(this, kilometraje_actual ,ArregloRevisionesActivas);
            ListaRevisionesActivas.setAdapter(AdaptadorconListadeRevisionesAct);
            AdaptadorconListadeRevisionesAct.notifyDataSetChanged();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_lista_item_act, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // The current screen is finished and act_lista_items is started with the same id, plate
        // and option extras.
        if (id == R.id.ActivarItem) {
            finish();
            Intent IraListaItems = new Intent(this, act_lista_items.class);
            IraListaItems.putExtra("id_vehiculo", current_id);
            IraListaItems.putExtra("placa_vehiculo", placa_vehiculo);
            IraListaItems.putExtra("opcion", opcion);
            startActivity(IraListaItems);

        }

        else if (id == R.id.EliminarItem) {
            // The delete dialog fills its spinner from the same ArrayList shown in the list. The
            // spinner labels come from each item's toString.
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.iu_eliminar_item);
            dialog.setTitle(getString(R.string.MenuEliminaItem));
            final Button bt_eliminar = (Button) dialog.findViewById(R.id.bt_dg_eliminar);
            final Spinner spiner = (Spinner) dialog.findViewById(R.id.spinner_listado);

            if (opcion.equalsIgnoreCase("revision")){
                if (ArregloRevisionesActivas.size() != 0) {
                    AdaptadordeRevisiones = new ArrayAdapter<Revision>(this, android.R.layout.simple_spinner_dropdown_item, ArregloRevisionesActivas);
                    spiner.setAdapter(AdaptadordeRevisiones);
                } else {
                    // With no active items a toast is shown, but the dialog still opens with an
                    // empty spinner.
                    Toast.makeText(this, getString(R.string.revisiones_activadas), Toast.LENGTH_SHORT).show();
                }
            }
            if (opcion.equalsIgnoreCase("seguro")) {
                if (ArregloSegurosActivos.size() != 0) {
                    AdaptadordeSeguros = new ArrayAdapter<Seguro>(this, android.R.layout.simple_spinner_dropdown_item, ArregloSegurosActivos);
                    spiner.setAdapter(AdaptadordeSeguros);
                } else {
                    Toast.makeText(this, getString(R.string.seguros_activados), Toast.LENGTH_SHORT).show();
                }
            }
            dialog.show();
            // The listener is attached after show. The spinner reports its initial position once
            // it is laid out, so seleccion normally holds the first item before any user choice.
            spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The toString label becomes seleccion, which the delete button then uses as
                    // the item name for the database lookup and delete.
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
                               // For revisions the calendar event is deleted first and any failure
                               // there is ignored, for example a non-numeric event id. Then the
                               // row is deleted, and a database error is shown as a toast.
                               if (opcion.equalsIgnoreCase("revision")){
                                   // Si la revision no se encuentra, no se borra nada
                                   try {
                                       nombre_rev = seleccion;
                                       revision = dbHandler.Buscarrevision(placa_vehiculo, nombre_rev);

                                       try {
                                           Event_ID_rev = revision.getId_event_calendar();
                                           DeleteEventxID(Integer.parseInt(Event_ID_rev));
                                       }catch (Exception e){
                                       }

                                       try {
                                           dbHandler.Borrarrevision(placa_vehiculo, nombre_rev);
                                       }catch (Exception e){
                                           try {
                                               Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                                           }catch (Exception es){

                                           }
                                       }
                                   }catch (Exception e){

                                   }


                               }
                               // For insurance the row is deleted before the calendar event. If
                               // the lookup throws, nothing is deleted. If the event id fails to
                               // parse, the row is already gone and the error is swallowed.
                               if (opcion.equalsIgnoreCase("seguro")){
                                   try{
                                     nombre_seg = seleccion;
                                     seguro = dbHandler.Buscarseguro(placa_vehiculo, nombre_seg);
                                     dbHandler.Borrarseguro(placa_vehiculo, nombre_seg);
                                       Event_ID_seg = seguro.getId_event_seg();
                                       DeleteEventxID(Integer.parseInt(Event_ID_seg));

                                   }catch (Exception e){

                                   }
                                 }
                               // onResume is called directly after closing the dialog to reload
                               // the list and rebuild the adapter, because the activity itself
                               // never paused.
                               dialog.cancel();
                               onResume();

                             }
            });

         }else{
            return super.onOptionsItemSelected(item);

           }
            // Returning true marks both handled menu items as consumed. Every other id goes to the
            // superclass.
            return true;
        }


    /**
     * Builds and shows an alert with a fixed title and message. Its OK button has an empty
     * handler, so tapping it only dismisses the alert.
     */
    public void confirmacion() {
        android.app.AlertDialog.Builder dlgAlert = new android.app.AlertDialog.Builder(this);
                 dlgAlert.setTitle(getString(R.string.mensaje));
                 dlgAlert.setMessage(getString(R.string.se_ha_eliminado));
                 dlgAlert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                 @Override
               public void onClick(DialogInterface dialog, int which) {

                                            //dismiss the dialog

                                                       }
                                                    });
                 dlgAlert.setCancelable(true );
                 dlgAlert.create().show();
                                      }

    /**
     * Deletes the CalendarContract event whose _id matches, passing the int as the string
     * selection argument. The delete runs only if WRITE_CALENDAR is already granted; otherwise the
     * method does nothing and does not request the permission.
     */
    public void DeleteEventxID(int eventID) {
        String[] selArgs = {Long.toString(eventID) };
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            getContentResolver().delete(CalendarContract.Events.CONTENT_URI,"_id =? ",selArgs);
        }

    }

    /**
     * Sends the report through an email ACTION_SEND Intent with a fixed recipient and a subject
     * that carries the plate. It returns true only when an activity was started.
     */
    public boolean Enviar_mensaje(String mensaje) {
        boolean verificacion = false;
        String destinatario1 = "destinatario@correo.example";
        String Asunto = getString(R.string.informacion_vehiculo)+": " + placa_vehiculo;

        Intent intent_enviar = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits matching handlers to apps that accept email messages.
        intent_enviar.setType("message/rfc822");
        intent_enviar.putExtra(Intent.EXTRA_EMAIL, new String[]{destinatario1});
        intent_enviar.putExtra(Intent.EXTRA_SUBJECT, Asunto);
        intent_enviar.putExtra(Intent.EXTRA_TEXT, mensaje);

        PackageManager packageManager = getPackageManager();
        // Launching only when at least one activity resolves avoids the ActivityNotFoundException
        // that startActivity would throw with no handler.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent_enviar, 0);
        boolean isIntentSafe = activities.size() > 0;

        if (isIntentSafe) {
           startActivity(intent_enviar);
            verificacion = true;
        }

        return verificacion;

    }

}
