/*
 * Shows one insurance record of a vehicle, lets the user edit it, and writes the changes to the
 * local database and to a calendar event. onCreate reads the vehicle and record keys from the
 * launching Intent. LeerBDyLLenarCampos then loads the record into the form and seeds the picker
 * date fields anho, mes and dia. CapturarInformacionseg rebuilds a Seguro from the form and
 * derives the next due date through getFechaProximaseguro; both the preview button and the save
 * path use it. The back and accept paths, and a save that passes its check, each finish this
 * screen and restart the list screen with the same vehicle extras.
 */
package com.fenverex.vehicule_care;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class act_ver_y_mod_info_seg extends AppCompatActivity {

    /**
     * Single dialog id shared by showDialog and onCreateDialog; the Activity creates the dialog
     * for an id once and reuses it on later calls.
     */
    private static final int  DIALOG_ID = 0;

    private DatePickerDialog.OnDateSetListener oyenteSelectordeFecha;

    private String current_id,nombre_seguro,opcion;
    private String placa_vehiculo;
    private TextView  TituloP34;
    private int ID_seg;
    public EditText delta_tiempo_seg_input;
    public EditText lugar_ult_seg_input;
    public EditText numero_ult_seg_input;
    public EditText  compania_ult_seg_input;
    public EditText  descripcion_seg_input;
    public TextView fecha_ult_seg_input;
    public TextView fecha_pro_seg_output;
    DataBaseCX dbHandler;
    Seguro seguro;
    /**
     * Date held for the picker: mes is zero-based after loading, as DatePickerDialog expects, but
     * one-based after a pick, for display by mostrarFecha.
     */
    int anho, mes, dia;



    //Constructor de dar formato a las fechas
    SimpleDateFormat formato;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_y_mod_info_seg);

        Intent i = getIntent();
        current_id = i.getStringExtra("id_vehiculo");
        nombre_seguro = i.getStringExtra("nombre");
        placa_vehiculo = i.getStringExtra("placa_vehiculo");
        opcion = i.getStringExtra("opcion");
        // id_seguro must be a numeric string extra; a missing or non-numeric value makes parseInt
        // throw and onCreate fail.
        ID_seg = Integer.parseInt(i.getStringExtra("id_seguro"));

        setTitle(nombre_seguro);

        dbHandler =new DataBaseCX(this, null, null, 1);

        //Crear Objeto Seguro para llenar
        seguro = new Seguro();




        //Refrenciacion de objetos.


        //Items del formulario.

        delta_tiempo_seg_input = (EditText) findViewById(R.id.EdtDeltaT_seg);
        fecha_ult_seg_input = (TextView) findViewById(R.id.tv_fecha_ult_seg);
        lugar_ult_seg_input =   (EditText) findViewById(R.id.Et_lugar_ult_seg);
        numero_ult_seg_input =   (EditText) findViewById(R.id.Edt_num_ult_seg);
        compania_ult_seg_input = (EditText) findViewById(R.id.Edt_compania_seg);
        descripcion_seg_input = (EditText) findViewById(R.id.Edt_descripcion_seg);
        fecha_pro_seg_output = (TextView) findViewById(R.id.tv_fechaPS);


        // The pattern is an unpadded day, a two-digit month and a four-digit year. It parses
        // stored dates and formats the next date. When parsing it ignores digit counts, so it also
        // reads the unpadded text written by mostrarFecha.
        formato = new SimpleDateFormat("d/MM/yyyy");


        oyenteSelectordeFecha = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months run 0 to 11, so 1 is added for display: picking the third
                // month gives mes 3.
                anho = year; mes = monthOfYear + 1;dia = dayOfMonth;
                mostrarFecha();
            }
        };
        // Must run after formato is created, because loading parses the stored date with it.
        LeerBDyLLenarCampos();

    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed already finishes this Activity; the list screen is then started
        // again with the same vehicle extras so it reopens for this vehicle.
        super.onBackPressed();
        finish();
        Intent i = new Intent(getApplicationContext(), act_lista_item_act.class);
        i.putExtra("id_vehiculo", current_id);
        i.putExtra("placa_vehiculo",placa_vehiculo);
        i.putExtra("opcion", opcion);
        startActivity(i);

    }


    public void LeerBDyLLenarCampos(){

        try {

            // If the lookup throws, seguro keeps the empty object made in onCreate. The form is
            // then filled from its getters, and the event id used on save comes from it too.
            seguro = dbHandler.Buscarseguro(placa_vehiculo, nombre_seguro);

        }catch (Exception e){

            Toast.makeText(this,getString(R.string.no_encuentra_registro),Toast.LENGTH_SHORT).show();
        }

        delta_tiempo_seg_input.setText(seguro.getDelta_tiempo_seg());
        fecha_ult_seg_input.setText(seguro.getFecha_ult_seg());
        lugar_ult_seg_input.setText(seguro.getLugar_ult_seg());
        numero_ult_seg_input.setText(seguro.getNumero_seg());
        compania_ult_seg_input.setText(seguro.getCompania_seg());
        descripcion_seg_input.setText(seguro.getDescripcion_seg());
        fecha_pro_seg_output.setText(seguro.getFecha_prox_seg());

        String fechaU = seguro.getFecha_ult_seg();
        final Calendar cal = Calendar.getInstance();

        try {
            Date fechaUDate = formato.parse(fechaU);

            cal.setTime(fechaUDate);

            anho = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which matches the initial month DatePickerDialog
            // expects.
            mes = cal.get(Calendar.MONTH);
            dia = cal.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            // An empty or unparsable stored date leaves anho, mes and dia unchanged, which is zero
            // on first load.
            e.printStackTrace();
        }

    }
    public void mostrarFecha(){

       // No zero padding: day 5 of month 3 becomes 5/3/ followed by the year, which formato can
       // still parse.
       fecha_ult_seg_input.setText(dia+"/"+mes+"/"+anho);

    }


    public void EventoObtenerFechaMS(View view) {

        showDialog(DIALOG_ID);

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch(id){

            case DIALOG_ID:
                // Takes anho, mes and dia as they are when the dialog is first created; since
                // showDialog reuses the dialog, later opens show whatever date the picker last
                // held.
                dialog = new DatePickerDialog(this, oyenteSelectordeFecha, anho, mes, dia);
        }
        return dialog;
    }

    public void EventoModificarSeg(View view) {


        Seguro seguro1 = CapturarInformacionseg();
        // Nothing is saved, and the event stays, until the next date could be computed.
        if (seguro1.getFecha_prox_seg() == null) {
            Toast.makeText(this, getString(R.string.revise_datos), Toast.LENGTH_SHORT).show();
            return;
        }

        //Modificar evento de calendario conf nuevas fechas

        try{
            //Parsing de fecha.
            Date FechaUltRevisionDate = formato.parse(seguro1.getFecha_prox_seg());

            //Fecha en milisegundos larga.
            long startMillis = FechaUltRevisionDate.getTime();

            // The calendar event is moved to the next due date, not the last one.
            this.ModificarEventoxID(seguro1.getId_event_seg(), startMillis);


        }catch (Exception e){
            // A failure while moving the calendar event is only logged, so the database update
            // below still runs.
            e.printStackTrace();
        }

        // If this update fails its message is shown, but the confirmation, clearing and return to
        // the list still happen.
        try {

            dbHandler.Modificarseguro(seguro1);

        }catch (Exception e){
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

        confirmacion();
        limpiarcampos();
        finish();
        Intent i = new Intent(getApplicationContext(), act_lista_item_act.class);
        i.putExtra("id_vehiculo", current_id);
        i.putExtra("placa_vehiculo",placa_vehiculo);
        i.putExtra("opcion", opcion);
        startActivity(i);



    }


    public void ModificarEventoxID(String eventID, long starMillis){

        // Events last one hour, since 3600000 ms is 60 × 60 × 1000.
        long endMillis = starMillis + 3600000;

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART, starMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);

        String selection = "_id =? ";
        String[] selArgs = new String[]{eventID};

        // Without WRITE_CALENDAR granted, the update is skipped silently and no permission is
        // requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            // Targets the event whose _id equals eventID and replaces only its start and end
            // times.
            getContentResolver().update(CalendarContract.Events.CONTENT_URI, values, selection, selArgs);
        }
    }



    /**
     * Returns the next due date as text in formato's pattern, or null when the last date cannot be
     * parsed or the delta is not a whole number.
     */
    public String getFechaProximaseguro(String fecha_ult_seg, String delta_t_seg ){


        //Transformar fecha ultima seguro en timpe milisegundos

        long FechaUltsegMilisegundos;
        String FechaProseguroString = null;

        // The delta counts days: 30 gives 30 × 86,400,000 = 2,592,000,000 ms added to the last
        // date, and a negative count gives an earlier date.
        try{
            //Parsear la cadena en fecha
            Date FechaUltseguroDate = formato.parse(fecha_ult_seg);

            //Convertir fecha en milisegundos
            FechaUltsegMilisegundos = FechaUltseguroDate.getTime();

            //Convertir delta tiempo en milisegundos
            long DeltaTiempoMilisegundos = Long.parseLong(delta_t_seg) * 24 * 60 *60 * 1000;

            //Calcular fecha proxima seguro en milisegundos
            long FechaProseguroMilisegundos = FechaUltsegMilisegundos + DeltaTiempoMilisegundos;
            // Across a daylight-saving change the sum is an hour off midnight, maybe on the day
            // before; the change in offset is put back so whole days are added.
            FechaProseguroMilisegundos += formato.getTimeZone().getOffset(FechaUltsegMilisegundos)
                    - formato.getTimeZone().getOffset(FechaProseguroMilisegundos);

            //Convertir en fecha
            Date FechaProseguroDate = new Date(FechaProseguroMilisegundos);

            //Convertir en cadena
            FechaProseguroString = formato.format(FechaProseguroDate);

        }catch (Exception e){
            // Parse failures end here and leave the result null, which EventoModificarSeg treats
            // as invalid input.
            e.printStackTrace();
        }
        return FechaProseguroString;
    }


    public void EventoCalcularProS(View view) {


            Seguro seguro1 = CapturarInformacionseg();
            // Preview only: shows the computed next date without saving, and a null result is
            // passed to setText as it is.
            fecha_pro_seg_output.setText(seguro1.getFecha_prox_seg());
    }



    public void EventoAceptarSeg(View view) {

        // Leaves without saving any edits and returns to the list for the same vehicle.
        finish();
        Intent i = new Intent(getApplicationContext(), act_lista_item_act.class);
        i.putExtra("id_vehiculo", current_id);
        i.putExtra("placa_vehiculo",placa_vehiculo);
        i.putExtra("opcion", opcion);
        startActivity(i);
    }

    /**
     * Builds a Seguro from the current form text and keeps the record id, vehicle id and name from
     * the Intent; fecha_prox_seg is null when the date or delta is invalid.
     */
    public Seguro CapturarInformacionseg(){


        int id_seg = ID_seg;
        String id_veh = current_id;
        String nombre_seg = nombre_seguro;
        String lugar_ult_seg = lugar_ult_seg_input.getText().toString();
        String compania_seg= compania_ult_seg_input.getText().toString();
        String numero_seg= numero_ult_seg_input.getText().toString();
        String descripcion_seg= descripcion_seg_input.getText().toString();
        String fecha_ult_seg = fecha_ult_seg_input.getText().toString();
        String delta_tiempos_seg = delta_tiempo_seg_input.getText().toString();


        String fecha_prox_seg= getFechaProximaseguro(fecha_ult_seg,delta_tiempos_seg);



        //Creac el objeto Seguro con los datos proporcionados por los componentes individuales de la pantalla.
        Seguro seguro1 = new Seguro(id_seg,nombre_seg, id_veh, delta_tiempos_seg, fecha_ult_seg, lugar_ult_seg, numero_seg, compania_seg, fecha_prox_seg, descripcion_seg);
        // The calendar event id is not on the form, so it is copied from the record loaded by
        // LeerBDyLLenarCampos.
        seguro1.setId_event_seg(seguro.getId_event_seg());
        seguro1.setPlaca(placa_vehiculo);

        return seguro1;
    }


    /**
     * The next-date TextView is left as it is.
     */
    public void limpiarcampos() {

        delta_tiempo_seg_input.setText("");
        fecha_ult_seg_input.setText("");
        lugar_ult_seg_input.setText("");
        numero_ult_seg_input.setText("");
        compania_ult_seg_input.setText("");
        descripcion_seg_input.setText("");

    }



    /**
     * Shows an acknowledgement whose OK button only closes it; EventoModificarSeg finishes the
     * Activity right after calling this.
     */
    public void confirmacion(){

        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
        dlgAlert.setMessage(getString(R.string.se_ha_agregado));
        dlgAlert.setTitle(getString(R.string.agregar_seguro));
        dlgAlert.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //dismiss the dialog
                    }
                });
        dlgAlert.setCancelable(true);

        dlgAlert.create().show();

    }
}
