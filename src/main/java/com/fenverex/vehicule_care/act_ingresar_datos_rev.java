package com.fenverex.vehicule_care;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Form to record one revision of a vehicle. It computes the next due date and km, stores the
 * revision, and optionally adds a device calendar event with reminders.
 */
public class act_ingresar_datos_rev extends AppCompatActivity {

    public EditText delta_tiempo_rev_input;
    public EditText delta_km_input;
    public TextView fecha_ult_rev_input;
    public EditText lugar_ult_rev_input;
    public EditText km_ult_rev_input;
    public EditText marca_producto_ult_rev_input;
    public EditText descripcion_rev_input;
    public TextView fecha_pro_rev_output;
    public TextView km_pro_rev_output;

    private TextView TituloP05;

    private String current_id;
    private String placa_vehiculo;
    private String nombre_revision;
    private String opcion;

    Vehiculo vehiculo;
    Revision revision;
    Calendario calendario;

    private int ID_rev;

    //****Para el Picker de fecha****
    private static final int DIALOG_ID=0;
    private DatePickerDialog.OnDateSetListener oyenteSelectordeFecha;
    DataBaseCX dbHandler;
    int anho, mes, dia;
    SimpleDateFormat formato ;

    //**Para poner la imagen correspondiente a cada revision
    public ImageView foto_revision;

    //****Para Calendario de Android****
    private final int MY_PERMISSIONS_REQUEST_WRITE_CALENDAR=0;
    private boolean se_tiene_permiso_al_calendario = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingresar_datos_rev);

        //*****verificar permisos del calendario********
        int permissionCheck = ContextCompat.checkSelfPermission( this, Manifest.permission.WRITE_CALENDAR);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            se_tiene_permiso_al_calendario = true;
        }
        else {
            se_tiene_permiso_al_calendario = false;
            explicar_uso_permiso();
            solicitar_permiso();
        }

        //****Se inicia el formato de la fecha*****
        formato = new SimpleDateFormat("d/MM/yyyy");

        dbHandler= new DataBaseCX(this,null,null,1);
        //****Calendario para el Picker de fecha****
        Calendar cal = Calendar.getInstance();
        anho = cal.get(Calendar.YEAR);
        mes = cal.get(Calendar.MONTH);
        dia = cal.get(Calendar.DAY_OF_MONTH);

        oyenteSelectordeFecha = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                anho = year;
                mes = monthOfYear+1; //Es necesario sumar dado que por alguna rason Java cuenta el mes desede 0 hasta 11
                dia = dayOfMonth;

                mostrarFecha();

            }
        };

        //*******Para recibir datos de la otra activity*********
        Intent i = getIntent();
        this.current_id = i.getStringExtra("id_vehiculo");
        this.placa_vehiculo = i.getStringExtra("placa_vehiculo");
        nombre_revision = i.getStringExtra("nombre_revision");
        // Every extra arrives as a String. parseInt throws if "id_revision" is missing or not
        // numeric, which stops the screen from opening.
        this.ID_rev = Integer.parseInt(i.getStringExtra("id_revision"));
        this.opcion = i.getStringExtra("opcion");

        //Definicion de vehiculo
        vehiculo = dbHandler.Buscarvehiculobyid(Integer.parseInt(current_id));

        //**Definicion de la imagen correspondiente a cada revision**
        foto_revision = (ImageView) findViewById(R.id.imageView2);

        // ID_rev picks the picture for the revision type: 1 to 15 each set one drawable, with 6
        // and 8 sharing the same one. Any other value leaves whatever image the layout defines.
        switch (ID_rev) {
            case 1:
                foto_revision.setImageResource(R.drawable.aceite_de_motor);
                break;
            case 2:
                foto_revision.setImageResource(R.drawable.aceite_de_caja);
                break;
            case 3:
                foto_revision.setImageResource(R.drawable.liquido_frenos);
                break;
            case 4:
                foto_revision.setImageResource(R.drawable.pastillas_de_frenos);
                break;
            case 5:
                foto_revision.setImageResource(R.drawable.agua_limpiparabrisas);
                break;
            case 6:
                foto_revision.setImageResource(R.drawable.presion_de_llantas);
                break;
            case 7:
                foto_revision.setImageResource(R.drawable.correa_de_reparticion);
                break;
            case 8:
                foto_revision.setImageResource(R.drawable.presion_de_llantas);
                break;
            case 9:
                foto_revision.setImageResource(R.drawable.cambio_de_bateria);
                break;
            case 10:
                foto_revision.setImageResource(R.drawable.balanceo_de_llantas);
                break;
            case 11:
                foto_revision.setImageResource(R.drawable.sincronizacion_veh);
                break;
            case 12:
                foto_revision.setImageResource(R.drawable.revision_de_suspension);
                break;
            case 13:
                foto_revision.setImageResource(R.drawable.cambio_bujias);
                break;
            case 14:
                foto_revision.setImageResource(R.drawable.lquido_refrigerante);
                break;
            case 15:
                foto_revision.setImageResource(R.drawable.kit_de_clutch);
                break;

        }

        //Cambia el titulo de la actividad y de la pantalla
        setTitle( nombre_revision + " : ("+placa_vehiculo+")");

        delta_tiempo_rev_input = (EditText)findViewById(R.id.Edt1);
        delta_km_input = (EditText)findViewById(R.id.Edt2);
        fecha_ult_rev_input = (TextView) findViewById(R.id.textView129);
        lugar_ult_rev_input = (EditText)findViewById(R.id.Edt32);
        km_ult_rev_input = (EditText)findViewById(R.id.Edt33);
        marca_producto_ult_rev_input = (EditText)findViewById(R.id.Edt34);
        descripcion_rev_input = (EditText)findViewById(R.id.Edt3);

        fecha_pro_rev_output = (TextView)findViewById(R.id.textView18);
        km_pro_rev_output = (TextView)findViewById(R.id.textView20);

        revision = new Revision();
        // This must run after the views are found and vehiculo is loaded, since it writes into
        // those fields.
        ValoresXDefecto();

        //Creamos el Calendario de Android
        calendario = new Calendario();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //para el boton "atras" se tiene que cerrar la actividad actual, ie: (Cancelar) registro, y pasar al menu anterior
        finish();

        // Reopens the item list with the same vehicle extras, so it reloads for the same vehicle
        // and option.
        Intent i = new Intent(getApplicationContext(), act_lista_item_act.class);
        i.putExtra("id_vehiculo", current_id);
        i.putExtra("placa_vehiculo", placa_vehiculo);
        i.putExtra("opcion", opcion);
        startActivity(i);
    }

    //*****Evento Boton Ingresar******
    public void EventoBotonIngresar(View view) {

        //****Regisgtramos datos a una revision*****
        Revision revision = CapturarInformacionRev();
        int EventID=0;
        // Nothing is stored, and no event is made, until both next values could be computed.
        if (revision.getFecha_prox_rev() == null || revision.getKm_prox_rev() == null) {
            Toast.makeText(this, getString(R.string.revise_datos), Toast.LENGTH_SHORT).show();
            return;
        }

        revision.setPlaca(placa_vehiculo);

        // This flag is set in onCreate and updated in onRequestPermissionsResult. If the user
        // answers the permission dialog after this point, only later clicks see the new value.
        if(se_tiene_permiso_al_calendario) {
            //****Agregamos el evento a Calendario de Android****
            EventID = AddEventOnCalendarOnDevice(revision);
        }

        // EventID stays 0 when calendar permission is missing, so the database row then holds "0"
        // instead of a provider id.
        revision.setId_event_calendar(String.valueOf(EventID));
        dbHandler.Agregarrevision(revision);

        //***Regresar a la Lista de items de Acetira
        finish();
        // Same return path as the back button, so the list shows the newly stored revision.
        Intent i = new Intent(getApplicationContext(), act_lista_item_act.class);

        i.putExtra("id_vehiculo", current_id);
        i.putExtra("placa_vehiculo", placa_vehiculo);
        i.putExtra("opcion", opcion);
        startActivity(i);


    }

    /**
     * Builds a calendar event at the next revision date from formato's date string and returns the
     * provider's event id.
     */
    public int AddEventOnCalendarOnDevice(Revision revision){

        // A calendar of this device that takes events; 2 when none can be read.
        int calID = Calendario.BuscarCalendarioID(getContentResolver(), 2);

        //Ahora se extrae el logn desde una fecha
        long startMillis=0;

        try {
            //----Se debe convertir la fecha tipo String -en long-
            Date FechaUltRevisionDate = formato.parse(revision.getFecha_prox_rev());
            startMillis = FechaUltRevisionDate.getTime();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        //Datos del evento a Agregar
        String event_title = getString(R.string.revision)+": "+ revision.getNombre_rev()+getString(R.string.de)+": "+revision.getPlaca();

        calendario = new Calendario(calID, startMillis, event_title);

        //Se agrega la informacion a esta variable
        int EventID_assigned = AgregarEventoNuevo(calendario);

        //Se creo el evento dentro de try/catch pero este es devuelto e ingresado a la BD
        return EventID_assigned;
    }

    /**
     * Inserts obj as an event, records its URI and id on obj, then adds three reminders. It shows
     * a toast instead of throwing on failure.
     */
    public int AgregarEventoNuevo (Calendario obj){

        ContentResolver cr = getContentResolver();
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Events.DTSTART, obj.getStartMillis());
        values.put(CalendarContract.Events.DTEND, obj.getEndMillis());
        values.put(CalendarContract.Events.TITLE, obj.getEvent_title());
        values.put(CalendarContract.Events.EVENT_LOCATION, obj.getEvent_location());
        values.put(CalendarContract.Events.DESCRIPTION, obj.getEvent_description());
        values.put(CalendarContract.Events.CALENDAR_ID, obj.getEvent_calendarID());
        values.put(CalendarContract.Events.RRULE,obj.getEvent_rules());
        values.put(CalendarContract.Events.EVENT_TIMEZONE, obj.getTime_zone());

        try {

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
            {}
            Uri uri;

            uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

            //****Obtener el EventID generado automampte por el calendario****
            obj.setEventURI(uri);
            // The provider returns a URI ending in the new event row id. If insert returns null,
            // this line throws, and the catch below shows the message instead of adding reminders.
            int eventID = Integer.parseInt(uri.getLastPathSegment());
            obj.setEventID(eventID);

            //---Se muestra el ID con el lenght de la varialbe ID
            Toast.makeText(this,  "New Calendar Event ID:"+String.valueOf(eventID), Toast.LENGTH_SHORT).show();

            //--Este ID se usa entonces para ponre un recordatorio-
            //--Recordatorio : automático 7 días, 2 días y 1 día antes
            AgregarRecordatorioxEventID(obj.getEventID(), 7*24*60, 0);
            AgregarRecordatorioxEventID(obj.getEventID(), 48*60, 0);
            AgregarRecordatorioxEventID(obj.getEventID(), 24*60, 0);
        }
        catch (Exception e) {
            Toast.makeText(this,  e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // On any failure inside the try, this returns whatever event id obj already held.
        return obj.getEventID();
    }

    /**
     * Adds one reminder row to the given event. TiempoAntes is in minutes before the event start.
     */
    public void AgregarRecordatorioxEventID (long EventID, long TiempoAntes, long MetodoAviso){

        ContentResolver contentresolver = getContentResolver();
        ContentValues values = new ContentValues();

        values.put(CalendarContract.Reminders.EVENT_ID, EventID);
        values.put(CalendarContract.Reminders.MINUTES, TiempoAntes);
        values.put(CalendarContract.Reminders.METHOD, MetodoAviso);

        try {
            // Reminders are written only with calendar permission; without it the call is a silent
            // no-op.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                contentresolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
            }
        }
        catch (Exception e)
        {
            Toast.makeText(this,  e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //**Boton para mostrar el Picker de fecha
    public void EventoObtenerFecha(View view){

        showDialog(DIALOG_ID);

    }
    public void mostrarFecha(){

        // This text is what CapturarInformacionRev later parses with formato to compute the next
        // revision date.
        fecha_ult_rev_input.setText(dia+"/"+mes+"/" +anho);

    }

    /**
     * Reached through showDialog(DIALOG_ID). Any other id yields null, which means no dialog is
     * shown.
     */
    @Override
    protected Dialog onCreateDialog(int id) {

        DatePickerDialog dialog = null;

        switch (id){

            case DIALOG_ID:
                dialog = new DatePickerDialog(this,oyenteSelectordeFecha, anho, mes, dia);
                break;

            default:
                break;
        }
        return dialog;
    }

    //**Para valores pre-seleccionados y/o por defecto
    public void ValoresXDefecto (){

        //**Esto es para todo
        Revision revision = dbHandler.BuscarTipoRevisionxID(ID_rev);
        Calendar c = Calendar.getInstance();
        Date date = c.getTime();
        // The last revision date defaults to today in formato's pattern.
        String Fecha = formato.format(date);

        //Este es general para la mayoria - varia la fecha ultima revision
        delta_tiempo_rev_input.setText(revision.getDelta_tiempos_rev());
        delta_km_input.setText(revision.getDelta_km());
        fecha_ult_rev_input.setText(Fecha); //*Aqui se debe mandar la fecha*
        lugar_ult_rev_input.setText("");
        // The last revision km defaults to the vehicle's current odometer value.
        km_ult_rev_input.setText(vehiculo.get_kilometraje());
        marca_producto_ult_rev_input.setText("");
        descripcion_rev_input.setHint(getString(R.string.describir_revision));

    }

    //*****Mostrar Fecha Proxima Revision******

    //****Calculo fecha proxima revision en relacion------
    //--Fecha en la cual se realizo la reevision por ultima vez
    // y el delta de tiempo sugerido
    public String getFechaProximaRevision(String fecha_ult_rev, String delta_t_rev){

        // Stays null when the last date does not match formato or the interval is not a whole
        // number. The buttons then show a message instead of the next date.
        String FechaProRevisionString = null;

        try {
            //----Se debe convertir la fecha tipo String -en long-
            Date FechaUltRevisionDate = formato.parse(fecha_ult_rev);
            long FechaUltRevMilisegundos = FechaUltRevisionDate.getTime();

            long DeltaTiempoMilisegundos = Long.parseLong(delta_t_rev);
            // Turns the interval in days into milliseconds. The compound assignment multiplies in
            // long, so large intervals do not wrap at int range. For example, 30 days × 86,400,000
            // ms = 2,592,000,000 ms.
            DeltaTiempoMilisegundos *= 24*60*60*1000;
            long FechaProRevisionMilisegundos = FechaUltRevMilisegundos + DeltaTiempoMilisegundos;
            // Across a daylight-saving change the sum is an hour off midnight, maybe on the day
            // before; the change in offset is put back so whole days are added.
            FechaProRevisionMilisegundos += formato.getTimeZone().getOffset(FechaUltRevMilisegundos)
                    - formato.getTimeZone().getOffset(FechaProRevisionMilisegundos);

            Date FechaProRevisionDate = new Date(FechaProRevisionMilisegundos);
            FechaProRevisionString = formato.format(FechaProRevisionDate);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return FechaProRevisionString;

    }

    //Calculo de los km proxima revision
    public String CalcularKMProximaRevision(String km_ult_rev, String delta_km_rev){

        // An empty or non-numeric field gives null, as an unparsable date does above.
        String km_prox_rev= null;
        try {
            double km_ult_rev_double = Double.parseDouble(km_ult_rev);
            double delta_km_double = Double.parseDouble(delta_km_rev);
            double km_prox_rev_double =  km_ult_rev_double + delta_km_double;
            // String.valueOf on a double always keeps a decimal part. For example, "12000" +
            // "5000" gives "17000.0".
            km_prox_rev= String.valueOf(km_prox_rev_double);
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return km_prox_rev;
    }


    //-----Evento para botón calcular-----
    public void EventoCalcularPro(View view){

        //****Se tiene que capture la informacion para cacular el proximo periodo***
        Revision revision = CapturarInformacionRev();
        if (revision.getFecha_prox_rev() == null || revision.getKm_prox_rev() == null) {
            Toast.makeText(this, getString(R.string.revise_datos), Toast.LENGTH_SHORT).show();
            return;
        }

        fecha_pro_rev_output.setText(revision.getFecha_prox_rev());
        // The suffix has no space, so the screen shows "17000.0km".
        km_pro_rev_output.setText(revision.getKm_prox_rev()+"km");
    }

    //***Capturar información al llenar la tabla revisiones****
    public Revision CapturarInformacionRev (){

        Revision revision;

        int id_rev = this.ID_rev;
        String id_veh = current_id;
        String nombre_rev = nombre_revision;
        String lugar_ult_rev = lugar_ult_rev_input.getText().toString();
        String marca_producto_usado = marca_producto_ult_rev_input.getText().toString();
        String descripcion_rev = descripcion_rev_input.getText().toString();
        String fecha_ult_rev = fecha_ult_rev_input.getText().toString();
        String delta_tiempos_rev = delta_tiempo_rev_input.getText().toString();
        // The next date is derived from the last date plus the interval in days; it is null if
        // either input cannot be parsed.
        String fecha_prox_rev = getFechaProximaRevision(fecha_ult_rev, delta_tiempos_rev);
        String delta_km = delta_km_input.getText().toString();
        String km_ult_rev = km_ult_rev_input.getText().toString();
        String km_prox_rev = CalcularKMProximaRevision(km_ult_rev, delta_km);

        revision = new Revision(id_rev, id_veh, nombre_rev, delta_tiempos_rev, delta_km, fecha_ult_rev, lugar_ult_rev, km_ult_rev,
                marca_producto_usado, fecha_prox_rev, km_prox_rev, descripcion_rev);

        return revision;
    }

    public void limpiarcampos(){

        delta_tiempo_rev_input.setText("");
        delta_km_input.setText("");
        fecha_ult_rev_input.setText("");
        lugar_ult_rev_input.setText("");
        km_ult_rev_input.setText("");
        marca_producto_ult_rev_input.setText("");
        descripcion_rev_input.setText("");

    }

    public void confirmacion() {

        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);

        dlgAlert.setTitle(getString(R.string.agregar_revision));
        dlgAlert.setMessage(getString(R.string.se_ha_agregado));
        dlgAlert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        dlgAlert.setCancelable(true);
        dlgAlert.create().show();

    }

    /**
     * Opens an email composer addressed to the app's recipient string. It returns false when no
     * app can send.
     */
    public boolean Enviar_mensaje(String mensaje) {

        boolean verificacion = false;
        String destinatario1 = getString(R.string.destinatario);
        String Asunto = getString(R.string.asunto);

        Intent Intent_i = new Intent(Intent.ACTION_SEND);

        Intent_i.setType("text/html");
        Intent_i.putExtra(Intent.EXTRA_EMAIL, new String[] {destinatario1});
        Intent_i.putExtra(Intent.EXTRA_SUBJECT, Asunto);
        Intent_i.putExtra(Intent.EXTRA_TEXT, mensaje);

        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> activities = packageManager.queryIntentActivities(Intent_i, 0);
        // An empty result means no app handles ACTION_SEND. startActivity would then throw, so the
        // method returns false instead.
        boolean isIntentSafe = activities.size() > 0;

        if(isIntentSafe) {
            startActivity(Intent_i);
            verificacion = true;
        }

        return verificacion;

    }
    //---***Verificaciones y permisos necesarios para sincronizar con calendario de Android***-----
    private void explicar_uso_permiso() {

        if (ActivityCompat.shouldShowRequestPermissionRationale( this, Manifest.permission.WRITE_CALENDAR)){
        }
    }

    private void mostrar_dialogo() {
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setMessage("Se requiere el permiso para acceder al calendario");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    private void solicitar_permiso() {
        ActivityCompat.requestPermissions( this, new String[ ] {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_CALENDAR: {
                // An empty grantResults, which happens when the request is interrupted, counts as
                // denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    se_tiene_permiso_al_calendario = true;
                } else {
                    se_tiene_permiso_al_calendario = false;
                }
                return;
            }
        }
    }
}
