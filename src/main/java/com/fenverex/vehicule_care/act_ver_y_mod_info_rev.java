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

/**
 * Shows one revision, found by plate and revision name, and lets the user edit it. Saving
 * recomputes the next date and km, moves the linked calendar event and updates the database row.
 */
public class act_ver_y_mod_info_rev extends AppCompatActivity {
    private TextView TituloP34;

    //identificador del vehiculo y de la revision actual
    private String current_id;
    /**
     * Together with placa_vehiculo this is the key used to load the revision.
     */
    private String nombre_revision;//titulo
    private String placa_vehiculo;
    private String opcion;
    /**
     * Arrives as a string extra and is parsed in onCreate. A missing or non-numeric extra throws
     * NumberFormatException there.
     */
    private int ID_rev;

    //Campos
    public EditText delta_tiempo_rev_input;
    public EditText delta_km_input;
    public TextView fecha_ult_rev_input;
    public EditText lugar_ult_rev_input;
    public EditText km_ult_rev_input;
    public EditText marca_producto_ult_rev_input;
    public EditText descripcion_rev_input;
    public TextView fecha_pro_rev_output;
    public TextView km_pro_rev_output;


    //Objeto revision
    Revision revision;

    //Variables para Fechas (Dialogo)
    int anho, mes, dia;
    private static final int DIALOG_ID = 0;
    /**
     * Day without padding, two-digit month, four-digit year. Parsing is lenient, so the
     * single-digit months written by mostrarFecha still parse.
     */
    SimpleDateFormat formato;

    //Conexion a la BD
    DataBaseCX dbHandler;

    //Metodo que se ejecuta al iniciar la actividad
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_y_mod_info_rev);


        //obteniedo el id del vehiculo
        Intent i = getIntent();
        current_id = i.getStringExtra("id_vehiculo");

        //Obteniendo el nombre de la revision
        nombre_revision = i.getStringExtra("nombre");

        //Obteniedo el id de la revision
        ID_rev = Integer.parseInt(i.getStringExtra("id_revision"));

        //obteniendo la placa del vehiculo
        placa_vehiculo = i.getStringExtra("placa_vehiculo");

        // Only carried so it can be sent back to act_lista_item_act together with the vehicle id
        // and plate.
        opcion = i.getStringExtra("opcion");

        //El nombre de la revision es el titulo de la ventana
        setTitle(nombre_revision);


        //Interfaz para BD
        dbHandler = new DataBaseCX(this, null, null, 1);

        //instanciar obejto revision
        revision = new Revision();

        //Links a vista
        delta_tiempo_rev_input = (EditText) findViewById(R.id.EdtDeltaT);
        delta_km_input = (EditText) findViewById(R.id.EdtDeltaKM);
        fecha_ult_rev_input = (TextView) findViewById(R.id.tv_fecha_ult_rev);
        lugar_ult_rev_input = (EditText) findViewById(R.id.Et_lugar_ult_rev);
        km_ult_rev_input = (EditText) findViewById(R.id.Edt_km_ult_rev);
        marca_producto_ult_rev_input = (EditText) findViewById(R.id.Edt_marca_prod_rev);
        descripcion_rev_input = (EditText) findViewById(R.id.Edt_descripcion_rev);
        fecha_pro_rev_output = (TextView) findViewById(R.id.tv_fechaP);
        km_pro_rev_output = (TextView) findViewById(R.id.tv_kmP);

        //Objetos para fecha
        formato = new SimpleDateFormat("d/MM/yyyy");


        //oyente que guarda la fecha elegida (año,mes,dia) y la muestra

        oyenteSelectordeFecha = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                anho = year;
                // DatePicker months are zero-based. After a pick, mes holds the 1-based month used
                // for display.
                mes = monthOfYear + 1;
                dia = dayOfMonth;
                mostrarFecha();

            }
        };


        //Llenando con la informacion de la BD la Activity
        LeerBDyLLenarCampos();


    }//CIERRA ONCREATE

    //Oyente decaptura de fecha

    private DatePickerDialog.OnDateSetListener oyenteSelectordeFecha = null;

    //Funcion Evento para regresar a la lista de revisiones teniendo en cuenta el id del vehiculo
    public void onBackPressed() {
        // Reopens the list with the same three extras so it shows the same vehicle.
        super.onBackPressed();
        //volver a la lista de revisiones
        finish();
        Intent i = new Intent(getApplicationContext(), act_lista_item_act.class);
        i.putExtra("id_vehiculo", current_id);
        i.putExtra("placa_vehiculo", placa_vehiculo);
        i.putExtra("opcion", opcion);
        startActivity(i);
    }

    //Funcion para leer la BD y llenar los campos de la Activity
    public void LeerBDyLLenarCampos(){


         //Leyendo la BD datos de revision actual mediante placa y nombre
        try{
            // If the lookup throws, revision stays the empty object built in onCreate, and the
            // fields below are filled from it.
            revision = dbHandler.Buscarrevision(placa_vehiculo, nombre_revision);
        }catch(Exception e){
            Toast.makeText(this,getString(R.string.no_encuentra_rev),Toast.LENGTH_SHORT).show();
        }

        //Llenando los campos de la activity
        delta_tiempo_rev_input.setText(revision.getDelta_tiempos_rev());
        delta_km_input.setText(revision.getDelta_km());
        fecha_ult_rev_input.setText(revision.getFecha_ult_rev());
        lugar_ult_rev_input.setText(revision.getLugar_ult_rev());
        km_ult_rev_input.setText(revision.getKm_ult_rev());
        marca_producto_ult_rev_input.setText(revision.getMarca_producto_usado());
        descripcion_rev_input.setText(revision.getDescripcion_rev());
        fecha_pro_rev_output.setText(revision.getFecha_prox_rev());
        km_pro_rev_output.setText(revision.getKm_prox_rev() + " km");

        /*Obteniendo datos de fecha ultima revision, tomamos su tiempo y
        obtenemos sus componentes (año,mes,dia) para setearlos en el dialogo*/
        /*[dia/mes/año]*/
        String fechaU = revision.getFecha_ult_rev();

        final Calendar cal = Calendar.getInstance();
        try {
            // If the stored date does not parse, anho/mes/dia keep their previous values (zero on
            // first load) and the error is only logged.
            Date fechaUDate = formato.parse(fechaU);
            cal.setTime(fechaUDate);
            anho = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, the form DatePickerDialog takes for its initial month.
            mes = cal.get(Calendar.MONTH);
            dia = cal.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //funcion para mostrar la fecha en el tv_asignando  un texto al tv_fecha
    public void mostrarFecha() {
        fecha_ult_rev_input.setText(dia + "/" + mes + "/" + anho);
    }



    //(2) Funcion Evento para obtener la fecha en el tv_fecha
    public void EventoObtenerFechaM(View view) {
        //mostrar el dialog que captura la fecha.
        showDialog(DIALOG_ID);
    }

    //(3)Metodo que cra y maneja el dialogo del DatePick
    @Override
    protected Dialog onCreateDialog(int id) {
        DatePickerDialog DiPkerD = null;
        switch (id) {
            // showDialog builds this dialog once and reuses it afterwards. The anho/mes/dia passed
            // here only seed its first display.
            case DIALOG_ID:
                //crear un dialogo con el calendario inicializado en la fecha de la ultima revision.
                DiPkerD = new DatePickerDialog(this, oyenteSelectordeFecha, anho, mes, dia);
                break;
        }
        return DiPkerD;
    }


    //Evento modificar REVISION
    public void EventoModificarRev(View view) {


        //Capturar los datos de los EditText en un objeto Revision
        Revision revision1 = CapturarInformacionRev();
        // Nothing is saved, and the event stays, until both next values could be computed.
        if (revision1.getFecha_prox_rev() == null || revision1.getKm_prox_rev() == null) {
            Toast.makeText(this, getString(R.string.revise_datos), Toast.LENGTH_SHORT).show();
            return;
        }


        //Actualizar/Modificar el evento en el Calendario
        try {
            // The event is moved to the next revision date.
            Date FechaUltRevisionDate = formato.parse(revision1.getFecha_prox_rev());
            long startMillis = FechaUltRevisionDate.getTime();
            // The event id comes from the revision loaded from the database, not from the form.
            ModificarEventoxID(revision1.getId_event_calendar(), startMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Actualizar/Modificar la revision
        try{
            // Runs after the calendar update. A failure only shows its message, and the screen
            // still returns to the list.
            dbHandler.Modificarrevision(revision1);
        }catch(Exception e) {
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

        finish();
        Intent i = new Intent(getApplicationContext(), act_lista_item_act.class);
        i.putExtra("id_vehiculo", current_id);
        i.putExtra("placa_vehiculo", placa_vehiculo);
        i.putExtra("opcion", opcion);
        startActivity(i);


    }

    //Modificar el evneto del calendario
    public void ModificarEventoxID(String eventID, long starMillis) {

        // 60 * 60 * 1000 = 3,600,000 ms, so the event lasts one hour.
        long endMillis = starMillis + 3600000;

        ContentValues values = new ContentValues();

        //Nuevo inicio y fin (una hora) del evento en el calendario

        values.put(CalendarContract.Events.DTSTART, starMillis);
        values.put(CalendarContract.Events.DTEND, endMillis);


        String[] selArgs = new String[]{eventID};

        // Without a granted WRITE_CALENDAR permission the update is silently skipped. Nothing here
        // requests that permission.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            // The selection matches the single event whose _id equals the stored event id string.
            getContentResolver().update(CalendarContract.Events.CONTENT_URI, values, "_id =? ", selArgs);
        }


    }


    //Funcion para calcular la fecha de la proxima revision
    public String getFechaProximaRevision(String fecha_ult_rev, String delta_t_rev) {
        String FechaProRevisionString = null;

        try {

            Date FechaUltRevisionDate = formato.parse(fecha_ult_rev);
            long FechaUltRevMilisegundos = FechaUltRevisionDate.getTime();//tiempo devuelto en milisegundos

            // The interval is in days. For example, 30 days * 86,400,000 = 2,592,000,000 ms.
            // Long.parseLong makes the product long, so large intervals do not overflow int. Empty
            // or non-numeric input is caught below and the method returns null.
            long DeltaTiempoMilisegundos = Long.parseLong(delta_t_rev) * 24 * 60 * 60 * 1000;
            long FechaProRevisionMilisegundos = FechaUltRevMilisegundos + DeltaTiempoMilisegundos;
            // Across a daylight-saving change the sum is an hour off midnight, maybe on the day
            // before; the change in offset is put back so whole days are added.
            FechaProRevisionMilisegundos += formato.getTimeZone().getOffset(FechaUltRevMilisegundos)
                    - formato.getTimeZone().getOffset(FechaProRevisionMilisegundos);
            Date FechaProRevisionDate = new Date(FechaProRevisionMilisegundos);
            // Formatted with the same pattern so the result can be parsed again by formato.
            FechaProRevisionString = formato.format(FechaProRevisionDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return FechaProRevisionString;

    }


    //Funcion para calular y devolver el Km_prox_rev (Double)
    public String CalcularKMProximaRevision(String km_ult_rev, String delta_km_rev) {
        // Empty or non-numeric input gives null, which EventoModificarRev and EventoCalcularProM
        // turn into a message.
        String km_prox_rev = null;
        try {
            double km_ult_rev_double = Double.parseDouble(km_ult_rev);
            double delta_km_double = Double.parseDouble(delta_km_rev);

            // For example, "12000" and "5000" give 17000.0, which String.valueOf turns into
            // "17000.0".
            double km_prox_rev_double = km_ult_rev_double + delta_km_double;

            //Enviando a convertir a String el dato double proximo km
            km_prox_rev = String.valueOf(km_prox_rev_double);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return km_prox_rev;
    }

    //Funcion para mostrar la fecha y km que habra la proxima revision
    public void EventoCalcularProM(View view) {

        //Capturamos los datos de la revision desde los Edit Text
        Revision revision = CapturarInformacionRev();
        if (revision.getFecha_prox_rev() == null || revision.getKm_prox_rev() == null) {
            Toast.makeText(this, getString(R.string.revise_datos), Toast.LENGTH_SHORT).show();
            return;
        }


        // Only displays the recomputed values. Nothing is saved until EventoModificarRev.
        fecha_pro_rev_output.setText(revision.getFecha_prox_rev());
        km_pro_rev_output.setText(revision.getKm_prox_rev()+"km");

    }

    //Evento Aceptar y salir
    public void EventoAceptarRev(View view){

        //vacia los campos y cierar la actividad
        limpiarcampos();
        //Funcion para retornar a la lista de revisiones
        finish();
        Intent i = new Intent(getApplicationContext(), act_lista_item_act.class);
        i.putExtra("id_vehiculo", current_id);
        i.putExtra("placa_vehiculo", placa_vehiculo);
        i.putExtra("opcion", opcion);
        startActivity(i);


    }




    //Funcion para obtener los datos de los EditText y almacenarlos en un objeto revision
    public Revision CapturarInformacionRev() {


        //Obteniendo los datos del objeto Revision
        //1.Captar Id_revision
        int id_rev = ID_rev;

        //2.Capturar el Id_vhiculo
        String id_veh = current_id;

        //3.Capturar el nombre de la revision
        String nombre_rev = nombre_revision;

        //5.Capturar lugar_ult_rev
        String lugar_ult_rev = lugar_ult_rev_input.getText().toString();


        //7.Capturar la marca_producto_usado
        String marca_producto_usado = marca_producto_ult_rev_input.getText().toString();


        //9.Capturar descripcion_rev
        String descripcion_rev = descripcion_rev_input.getText().toString();


        //6.Obteniendo la Fecha_ult_rev
        /*[dia/mes/año]*/

        String fecha_ult_rev = fecha_ult_rev_input.getText().toString();


        //4.Captar delta_tiempos_rev
        String delta_tiempos_rev = delta_tiempo_rev_input.getText().toString();


        //obteniendo la fecha_prox_rev Dependiente de la fecha_ult_rev y delta_tiempo_rev (Extra)
        String fecha_prox_rev = getFechaProximaRevision(fecha_ult_rev, delta_tiempos_rev);


        //11.Capturar el delta de KM
        String delta_km = delta_km_input.getText().toString();


        //8.Capturar Km_ult_rev
        String km_ult_rev = km_ult_rev_input.getText().toString();

        //12.Calcular automaticamente el KM de la prox revison (km_ult_rev + delta_km),
        String km_prox_rev = CalcularKMProximaRevision(km_ult_rev, delta_km);


        //Crear un objeto para retornarlo con todos los datos de la revision que necesitaremos
        Revision revision1 = new Revision(id_rev, id_veh, nombre_rev, delta_tiempos_rev,
                delta_km, fecha_ult_rev, lugar_ult_rev, km_ult_rev, marca_producto_usado,
                fecha_prox_rev, km_prox_rev,
                descripcion_rev);


        /*10. El id_event_calendar se toma de la revision recuperada de la BD a traves de Buscarrevision(placa, nombre)*/
        revision1.setId_event_calendar(revision.getId_event_calendar());
        // The plate is taken from the intent extra, not from the form.
        revision1.setPlaca(placa_vehiculo);

        return revision1;
    }

    //Borrar campos de la interfaz
    public void limpiarcampos(){

        // The computed next-date and next-km outputs are left unchanged.
        delta_tiempo_rev_input.setText("");
        delta_km_input.setText("");
        fecha_ult_rev_input.setText("");
        lugar_ult_rev_input.setText("");
        km_ult_rev_input.setText("");
        marca_producto_ult_rev_input.setText("");
        descripcion_rev_input.setText("");



    }

    //Ventana modal para mostrar confirmacion de que se agrego correctamente la revision
    public void confirmacion() {

        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setMessage(getString(R.string.se_ha_agregado));
        dlgAlert.setTitle(getString(R.string.agregar_revision));
        dlgAlert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //No generar ninguna accion
            }
        });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }




}
