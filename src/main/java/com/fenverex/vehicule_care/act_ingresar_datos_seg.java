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
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
 * Screen for entering one Seguro of a vehicle. It works out the next due date, can add a device
 * calendar event with reminders, and saves the record through DataBaseCX.
 */
public class act_ingresar_datos_seg extends AppCompatActivity {

    public EditText delta_tiempo_seg_input;
    public EditText compania_ult_seg_input;
    public TextView fecha_ult_seg_input;
    SimpleDateFormat formato;//para fehca en dia mes y anho
    Calendario calendario;//para el nuevo evento
    Seguro seguro;
    private String current_id;
    private String nombre_seguro;
    private String opcion;
    private String placa_vehiculo;
    private int ID_seg;
    public EditText numero_ult_seg_input;
    public EditText lugar_ult_seg_input;
    public EditText descripcion_seg_input;
    public TextView fecha_pro_seg_output ;

    private TextView TituloP05;
    DataBaseCX dbHandler;


    //Definicion de constantes de calendario
    final private int MY_PERMISSIONS_REQUEST_WRITE_CALENDAR = 0;
    /**
     * Set once in onCreate and again in onRequestPermissionsResult. While false, saving skips the
     * calendar and stores event id "0".
     */
    private boolean se_tiene_permiso_al_calendario=false;

    //calendario
    int dia,mes,anho;

    private DatePickerDialog.OnDateSetListener oyenteSelectordeFecha;
    private static final int DIALOG_ID=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingresar_datos_seg);

        //Verificar permisos:
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_CALENDAR);

        if (permissionCheck==PackageManager.PERMISSION_GRANTED){
            se_tiene_permiso_al_calendario=true;
        }
        else{
            se_tiene_permiso_al_calendario=false;
            explicar_uso_permiso();
            solicitar_permiso();
        }

        // Used both to show and to parse the last and next dates, so text in fecha_ult_seg_input
        // must match this pattern or the next date comes out null.
        formato=new SimpleDateFormat("d/MM/yyyy");
        //para calendario
        final Calendar cal = Calendar.getInstance();
        anho=cal.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), the form DatePickerDialog expects.
        mes=cal.get(Calendar.MONTH);
        dia=cal.get(Calendar.DAY_OF_MONTH);


        //para mostrarFecha
        oyenteSelectordeFecha=new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                anho=year;
                // Stored one-based so mostrarFecha prints a calendar month, e.g. picker month 2 is
                // shown as 3.
                mes=monthOfYear+1;
                dia=dayOfMonth;
                mostrarFecha();
            }

        };

        //Recepcion de datos de otra actividad:
       final Intent i = getIntent();
        current_id=i.getStringExtra("id_vehiculo");
        placa_vehiculo=i.getStringExtra("placa_vehiculo");
        nombre_seguro=i.getStringExtra("nombre_seguro");
        // Integer.parseInt throws NumberFormatException if "id_seguro" is missing or not numeric,
        // so this extra is required.
        ID_seg=Integer.parseInt(i.getStringExtra("id_seguro"));
        opcion=i.getStringExtra("opcion");


        //Poner titulo en la pantalla:
        setTitle(nombre_seguro+" : ("+placa_vehiculo+")");

        //Obtener los campos:
        delta_tiempo_seg_input =(EditText)findViewById(R.id.Edt_delta_seg);
        fecha_ult_seg_input = (TextView) findViewById(R.id.Edt_fecha_ult_seg);
        lugar_ult_seg_input=(EditText)findViewById(R.id.Edt_lugar_ult_seg1);
        numero_ult_seg_input=(EditText)findViewById(R.id.Edt_numero_ult_seg);
        compania_ult_seg_input =(EditText)findViewById(R.id.Edt_compania_seg1);
        descripcion_seg_input =(EditText)findViewById(R.id.Edt_descripcion_seg1);
        fecha_pro_seg_output = (TextView)findViewById(R.id.tv_fecha_prox_seg);


        // Crear un objeto dbHandler para utilizar la clase de las base de datos:
        dbHandler = new DataBaseCX(this, null, null, 1);

        // Creacion objeto seguro:
        seguro = new Seguro();

        //Insertar Valores por defecto dle actyAgregarseguro
        ValoresXDefecto();

        calendario =  new Calendario();
    }

    // metodo para volver a la actividad anterior:
    @Override
    public void onBackPressed() {
        // The list screen is started again with the vehicle extras so it can reload for this same
        // vehicle.
        super.onBackPressed();
        finish();


        Intent i = new Intent(getApplicationContext(), act_lista_item_act.class);

        i.putExtra("id_vehiculo", current_id);//Parametros para enviar la vehiculo
        i.putExtra("placa_vehiculo", placa_vehiculo );
        i.putExtra("opcion", opcion);

        startActivity(i);
    }

    // Metodo cuando se presiona el boton ingresar
    public void EventoBotonIngresarSeg(View view) {

        // Se ejecuta el metodo CapturarInformacionseg()
// para guardar los datos que se escribieron en los EditText en el objeto
// seguro
        Seguro seguro = CapturarInformacionseg();
        // Nothing is stored, and no event is made, until the next date could be computed.
        if (seguro.getFecha_prox_seg() == null) {
            Toast.makeText(this, getString(R.string.revise_datos), Toast.LENGTH_SHORT).show();
            return;
        }

        // Stays 0 when there is no calendar permission.
        int EventID=0;
        if (se_tiene_permiso_al_calendario){
            EventID=AddEventOnCalendarOnDevice(seguro);
        }

        // The event id is stored as text; "0" marks a record without a calendar event.
        seguro.setId_event_seg( String.valueOf(EventID));
        seguro.setPlaca(placa_vehiculo);
        // Se ejecuta el metodo Agregarseguro() y le enviamos el objeto seguro
        // cuyas variables se llenaron con la información
        // capturada desde los EditText
        dbHandler.Agregarseguro(seguro);
        finish();
        Intent i = new Intent(getApplicationContext(), act_lista_item_act.class);
        i.putExtra("id_vehiculo", current_id );//Parametros para enviar la vehiculo
        i.putExtra("placa_vehiculo", placa_vehiculo );
        i.putExtra("opcion", opcion);

        startActivity(i);
    }

    public int  AddEventOnCalendarOnDevice(Seguro seguro) {

        // A calendar of this device that takes events; 2 when none can be read.
        int calID=Calendario.BuscarCalendarioID(getContentResolver(), 2);
        long startMillis = 0;

        Date FechaUltseguroDate;

        try {
            // If the next date is null or does not parse, startMillis stays 0 and the event starts
            // at the epoch.
            FechaUltseguroDate = formato.parse(seguro.getFecha_prox_seg());
            startMillis = FechaUltseguroDate.getTime();
        }catch (Exception e){
            e.printStackTrace();
        }

        String event_title = getString(R.string.seguro) +
                ": " + nombre_seguro + getString(R.string.de)+ ": "
                + placa_vehiculo;
        calendario = new Calendario(calID,startMillis,
                event_title);

        int EventID_assigned=AgregarEventoNuevo(calendario);//agregar evento y obtener su Id


        return EventID_assigned;
    }

    /**
     * Inserts the event through the calendar provider and adds three reminders. Returns the event
     * id kept in obj, which is set here only after a successful insert.
     */
    public int AgregarEventoNuevo(Calendario obj) {

        ContentResolver cr = getContentResolver();
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.DTSTART,obj.getStartMillis());
        values.put(CalendarContract.Events.DTEND,obj.getEndMillis());
        values.put(CalendarContract.Events.TITLE,obj.getEvent_title());
        values.put(CalendarContract.Events.EVENT_LOCATION,obj.getEvent_location());
        values.put(CalendarContract.Events.DESCRIPTION,obj.getEvent_description());
        values.put(CalendarContract.Events.CALENDAR_ID,obj.getEvent_calendarID());
        values.put(CalendarContract.Events.RRULE,obj.getEvent_rules()	);
        values.put(CalendarContract.Events.EVENT_TIMEZONE,obj.getTime_zone());


        int eventID=0;

        try {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {

            }
            Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);
            obj.setEventURI(uri);

            // The new event's row id is the last path segment of the returned URI. If insert
            // returns null, the exception is caught below and only a toast is shown.
            eventID = Integer.parseInt(uri.getLastPathSegment());
            obj.setEventID(eventID);

            // The reminders follow in minutes before the start: 60*24*7 = 10080 (one week),
            // 60*24*2 = 2880 and 60*24 = 1440. Method 0 is Reminders.METHOD_DEFAULT.
            Toast.makeText(this,"New Event ID:"+String.valueOf(eventID),Toast.LENGTH_SHORT).show();

            //Este es el ID es el que debe ser guardado como eventID en la base de datos

            AgregarRecordatorioxEventID(obj.getEventID(),60*24*7,0);//recordar 1 semana antes
            AgregarRecordatorioxEventID(obj.getEventID(),60*24*2,0);//recordar 2 días antes
            AgregarRecordatorioxEventID(obj.getEventID(),60*24,0);//recordar 1 día antes

        }

        catch(Exception e) {
            //Nota muestra este mensaje si hay excepcion
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

        return obj.getEventID();//devuelve el id del evento

    }

    //Para agregar el recordatorio a partir del eventID
    public void AgregarRecordatorioxEventID(long EventID, long TiempoAntes,long MetodoAviso){
        // Adds one reminder TiempoAntes minutes before event EventID. It does nothing without
        // WRITE_CALENDAR, and an insert failure only shows a toast.
        ContentResolver contentresolver =getContentResolver();
        ContentValues values= new ContentValues();
        values.put(CalendarContract.Reminders.EVENT_ID,EventID);
        values.put(CalendarContract.Reminders.MINUTES,TiempoAntes);
        values.put(CalendarContract.Reminders.METHOD,MetodoAviso);

        try{
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            contentresolver.insert(CalendarContract.Reminders.CONTENT_URI, values);
        }
        catch(final Exception e){
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();

        }
    }

    //Evento Obtener Fecha
    public void EventoObtenerFecha1(View view) {
        // The activity builds this dialog once in onCreateDialog and reuses it on later calls.
        showDialog(DIALOG_ID);
    }

    //Poner FEcha en EditText
    public void mostrarFecha(){
        // Written without zero padding, e.g. "5/3/…". formato still parses it, since
        // SimpleDateFormat reads numeric fields of any width.
        fecha_ult_seg_input.setText(dia+"/"+mes+"/"+anho);
    }

    //dialog de calendario
    @Override
    protected Dialog onCreateDialog(int id){
        Dialog d=null;
        switch (id){
            case DIALOG_ID:
                d=new DatePickerDialog(this, oyenteSelectordeFecha,anho,mes,dia);
                break;
            default:
                d=null;
                break;
        }
        return  d;
    }

    //Metodo para ValoresXdefecto:
    public void ValoresXDefecto(){

        Calendar c = Calendar.getInstance();
        Date date=c.getTime();

        // The default last date is today, already in the pattern getFechaProximaseguro parses.
        String Fecha=formato.format(date);

        delta_tiempo_seg_input.setText(getString(R.string.dias_anho));
        fecha_ult_seg_input.setText(Fecha);
        lugar_ult_seg_input.setText("");
        numero_ult_seg_input.setText("0");
        compania_ult_seg_input.setText("");
        descripcion_seg_input.setText(getString(R.string.escribir_defecto));

    }

    //Para conocer la fecha del proximo seguro:
    public String getFechaProximaseguro(String fecha_ult_seg,String delta_t_seg) {
        // Returns last date plus delta days, formatted with formato, or null if either input fails
        // to parse.
        Date FechaUltseguroDate;
        long FechaUltsegMilisegundos=0;
        long DeltaTiempoMilisegundos=0;
        long FechaProseguroMilisegundos=0;
        Date FechaProseguroDate;
        String FechaProSeguroString=null;

        try {//para evitar crasheos:
            FechaUltseguroDate = formato.parse(fecha_ult_seg);
            FechaUltsegMilisegundos = FechaUltseguroDate.getTime();

            // Counted as whole 24-hour days in long arithmetic, e.g. "365" gives 365*86400000 =
            // 31536000000 ms with no int overflow.
            DeltaTiempoMilisegundos = Long.parseLong(delta_t_seg) * 24 * 60 * 60 * 1000;
            FechaProseguroMilisegundos = FechaUltsegMilisegundos + DeltaTiempoMilisegundos;
            // Across a daylight-saving change the sum is an hour off midnight, maybe on the day
            // before; the change in offset is put back so whole days are added.
            FechaProseguroMilisegundos += formato.getTimeZone().getOffset(FechaUltsegMilisegundos)
                    - formato.getTimeZone().getOffset(FechaProseguroMilisegundos);

            FechaProseguroDate = new Date(FechaProseguroMilisegundos);
            FechaProSeguroString = formato.format(FechaProseguroDate);
        }catch (Exception e){
            e.printStackTrace();
        }
        return FechaProSeguroString;
    }

    public void EventoCalcularPro1(View view) {
        // Se ejecuta el metodo CapturarInformacionseg()
        //  para llenar el objeto seguro con las datos
        // entrados en los EditText:
        Seguro seguro = CapturarInformacionseg();

        // A null next date leaves the TextView empty.
        fecha_pro_seg_output.setText(seguro.getFecha_prox_seg());
    }

    // Captura la información de los campos en un nuevo objeto seguro
    public Seguro CapturarInformacionseg() {
        // Builds a new Seguro from the current field values, so every button press recomputes the
        // next date from what is on screen.
        int id_seg = ID_seg;
        // Ahora se obtiene informacion de los componentes EditText
        // y accedemos a su metodo getText() para obtener la
        // información que se escribio en ese campo
        String id_veh = current_id;
        String nombre_seg = nombre_seguro;
        String lugar_ult_seg = lugar_ult_seg_input.getText().toString();
        String compania_seg = compania_ult_seg_input.getText().toString();
        String numero_seg = numero_ult_seg_input.getText().toString();
        String descripcion_seg = descripcion_seg_input.getText().toString();

        String fecha_ult_seg = fecha_ult_seg_input.getText().toString();
        String delta_tiempos_seg =delta_tiempo_seg_input.getText().toString();
        String fecha_prox_seg=getFechaProximaseguro(fecha_ult_seg,delta_tiempos_seg);

        // Ahora pasaremos la información de los EditText al objeto seguro:
        Seguro seguro1 = new Seguro(id_seg,nombre_seg,id_veh,delta_tiempos_seg,fecha_ult_seg,lugar_ult_seg,numero_seg,compania_seg,fecha_prox_seg,descripcion_seg);

        return seguro1;
    }

    // Metodo que deja los campos en blanco nuevamente:
    public void limpiarcampos(){
        delta_tiempo_seg_input .setText("");
        fecha_ult_seg_input .setText("");
        lugar_ult_seg_input.setText("");
        numero_ult_seg_input.setText("");
        compania_ult_seg_input .setText("");
        descripcion_seg_input .setText("");
    }

    // Metodo para mostrar un alert que confirme que la información
    // se ha ingresado:
    public void confirmacion() {
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
        dlgAlert.setTitle(getString(R.string.agregar_seguro));
        dlgAlert.setMessage(getString(R.string.se_ha_agregado));

        dlgAlert.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
            }
        });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    //Metodos para manejar el permiso al calendario
    private void explicar_uso_permiso() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_CALENDAR)){
        }
    }

    private void mostrar_dialogo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Se requiere el permiso para acceder al calendario");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.show();
    }

    private void solicitar_permiso() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR},
                MY_PERMISSIONS_REQUEST_WRITE_CALENDAR);
    }

    /**
     * The grant arrives after onCreate, so only saves made later see the updated flag. A cancelled
     * request has empty arrays and counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_CALENDAR: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission was granted
                    se_tiene_permiso_al_calendario=true;
                }
                else {
                    se_tiene_permiso_al_calendario=false;
                }
                return;
            }
        }
    }
}
