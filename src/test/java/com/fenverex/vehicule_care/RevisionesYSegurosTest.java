/*
 * Tests revision and insurance tracking for one vehicle, ABC123 (id 1, 12000 km). Every test
 * starts with that vehicle, three revision types and two insurance types. It then adds active
 * items through revision and seguro and drives the list, type-choice, entry and view-and-edit
 * screens. Calendar effects are checked through the shadow content resolver, which records each
 * insert, update and delete the app issues. Dates are built relative to today with dias, so
 * expected values move with the clock, and FORMATO matches the app's stored date text.
 */
package com.fenverex.vehicule_care;

import static com.fenverex.vehicule_care.Pantallas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Revisions and insurances of a vehicle, from its options screen, with the calendar's reminders.
 */
@RunWith(RobolectricTestRunner.class)
public class RevisionesYSegurosTest {

    /**
     * The day is unpadded and the month padded to two digits, the same text the app stores for
     * next dates. Strings can therefore be compared directly and parsed back to epoch
     * milliseconds.
     */
    private static final SimpleDateFormat FORMATO = new SimpleDateFormat("d/MM/yyyy");
    private DataBaseCX db;

    /**
     * Runs before each test. The vehicle gets id 1, the revision types ids 1 to 3 and the
     * insurance types ids 1 and 2, in the order added; the extras and ids below rely on this.
     */
    @Before
    public void vehiculoYCatalogos() throws Exception {
        db = db();
        db.Agregarvehiculo(new Vehiculo(0, "ABC123", "Mazda", "3", "Rojo", "2015", "", "", "clave", "12000"));
        db.AgregarNuevaRevision("Aceite de motor", "365", "2000");
        db.AgregarNuevaRevision("Aceite de caja", "180", "5000");
        db.AgregarNuevaRevision("Bujías", "365", "10000");
        db.AgregarNuevaSeguro("SOAT");
        db.AgregarNuevaSeguro("Todo riesgo");
    }

    /**
     * Offsets today by a count of days, negative for the past; for example, dias(0) is today's
     * date as the forms prefill it.
     */
    private static String dias(int desdeHoy) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, desdeHoy);
        return FORMATO.format(c.getTime());
    }

    /**
     * Extra pairs in mas are added first, then the three extras every vehicle screen reads.
     */
    private static Intent deVehiculo(Class<? extends android.app.Activity> clase, String opcion, String... mas) {
        Intent i = intent(clase, mas);
        i.putExtra("id_vehiculo", "1");
        i.putExtra("placa_vehiculo", "ABC123");
        i.putExtra("opcion", opcion);
        return i;
    }

    /**
     * Stores an active revision for vehicle 1 with fixed 365-day and 2000-km intervals. The place
     * Taller, brand Marca and note nota reappear in the edit screen and report checks.
     */
    private void revision(int id, String evento, String nombre, String ultima, String kmUlt, String proxima, String kmProx) {
        db.Agregarrevision(new Revision(id, evento, "1", "ABC123", nombre, "365", "2000", ultima, "Taller", kmUlt, "Marca",
                proxima, kmProx, "nota"));
    }

    /**
     * Stores an active insurance with place Sede, number N-1 and company Aseguradora.
     */
    private void seguro(int id, String evento, String nombre, String ultima, String proxima) {
        db.Agregarseguro(new Seguro(id, nombre, evento, "1", "ABC123", "365", ultima, "Sede", "N-1", "Aseguradora", proxima, "nota"));
    }

    /**
     * Recorded statements accumulate over a test, so indexes into them follow the order in which
     * the app issued them.
     */
    private static ShadowContentResolver calendario() {
        return shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
    }

    /**
     * Tests that check calendar writes grant this first; the insurance test that skips it expects
     * none.
     */
    private static void permitirCalendario() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
    }

    @Test
    public void activarOfreceSoloLosTiposQueElVehiculoNoTieneYAbreSuFormulario() {
        // The vehicle already holds revision type 2 and insurance type 1, so neither may be
        // offered again.
        revision(2, "0", "Aceite de caja", dias(0), "12000", dias(180), "17000");
        seguro(1, "0", "SOAT", dias(0), dias(365));
        act_botones botones = abrir(act_botones.class, intent(act_botones.class, "id_vehiculo", "1", "placa_vehiculo", "ABC123"));
        pulsar(botones, "Revisiones");
        act_lista_item_act activas = abrirSiguiente(botones, act_lista_item_act.class);
        shadowOf(activas).clickMenuItem(R.id.ActivarItem);
        act_lista_items tipos = abrirSiguiente(activas, act_lista_items.class);
        ListView lista = tipos.findViewById(R.id.lvListaRevisiones);
        // filas with id 0 reads each row as a plain TextView.
        assertEquals("Aceite de motor|Bujías|", filas(lista, 0));

        // Row 1 is Bujías, and its id_revision extra is the catalogue id 3, not the row position.
        tocarFila(lista, 1);
        Intent formulario = siguiente(tipos, act_ingresar_datos_rev.class);
        assertEquals("Bujías 3 1 ABC123 revision", formulario.getStringExtra("nombre_revision") + " "
                + formulario.getStringExtra("id_revision") + " " + formulario.getStringExtra("id_vehiculo") + " "
                + formulario.getStringExtra("placa_vehiculo") + " " + formulario.getStringExtra("opcion"));

        act_lista_items seguros = abrir(act_lista_items.class, deVehiculo(act_lista_items.class, "seguro"));
        ListView listaSeguros = seguros.findViewById(R.id.lvListaRevisiones);
        assertEquals("Todo riesgo|", filas(listaSeguros, 0));
        tocarFila(listaSeguros, 0);
        assertEquals("2", siguiente(seguros, act_ingresar_datos_seg.class).getStringExtra("id_seguro"));
    }

    @Test
    public void ingresarUnaRevisionCalculaLaProximaYLaAgendaConTresRecordatorios() throws Exception {
        permitirCalendario();
        // The device's first writable calendar has id 5.
        calendario().setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            // Reporting true from moveToFirst makes the calendar query look non-empty.
            @Override
            public boolean moveToFirst() {
                return true;
            }

            // Every column read returns 5, so whichever column the app reads for the calendar id
            // yields 5.
            @Override
            public int getInt(int columna) {
                return 5;
            }

            @Override
            public void close() {
            }
        });
        // Besides the vehicle extras, the form takes the revision's name and catalogue id.
        act_ingresar_datos_rev form = abrir(act_ingresar_datos_rev.class,
                deVehiculo(act_ingresar_datos_rev.class, "revision", "nombre_revision", "Aceite de motor", "id_revision", "1"));
        View p = form.getWindow().getDecorView();
        // The title combines the revision name and the plate. The fields start from the type's
        // intervals and today's date, and the km from the vehicle.
        assertEquals("Aceite de motor : (ABC123)", form.getTitle().toString());
        assertEquals("365 2000 " + dias(0), texto(p, R.id.Edt1) + " " + texto(p, R.id.Edt2) + " " + texto(p, R.id.textView129));
        assertEquals(12000, Double.parseDouble(texto(p, R.id.Edt33)), 0);
        // The picture is chosen by revision name, and getCreatedFromResId identifies which
        // drawable was loaded.
        assertEquals(R.drawable.aceite_de_motor,
                shadowOf(((ImageView) form.findViewById(R.id.imageView2)).getDrawable()).getCreatedFromResId());

        pulsar(form, "Cambiar fecha");
        DatePickerDialog selector = (DatePickerDialog) dialogo();
        // Months are zero-based here, and the label shows the chosen date without month padding,
        // unlike FORMATO.
        selector.updateDate(2026, Calendar.MARCH, 5);
        selector.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar();
        assertEquals("5/3/2026", texto(p, R.id.textView129));
        escribir(form, R.id.Edt33, "12500");
        pulsar(form, "Calcular");
        // Calcular adds 365 days to the chosen date and 2000 km to the entered 12500, giving
        // 14500.0. The km is shown as a double with a km suffix.
        assertEquals("5/03/2027 14500.0km", texto(p, R.id.textView18) + " " + texto(p, R.id.textView20));

        pulsar(form, "Ingresar");
        siguiente(form, act_lista_item_act.class);
        Revision guardada = db.Buscarrevision("ABC123", "Aceite de motor");
        // The stored revision keeps catalogue id 1 and the date and km values shown on screen.
        assertEquals("1 5/3/2026 12500 5/03/2027 14500.0", guardada.getId_rev() + " " + guardada.getFecha_ult_rev() + " "
                + guardada.getKm_ult_rev() + " " + guardada.getFecha_prox_rev() + " " + guardada.getKm_prox_rev());
        List<ShadowContentResolver.InsertStatement> insertados = calendario().getInsertStatements();
        // One event followed by three reminders.
        assertEquals(4, insertados.size());
        ContentValues evento = insertados.get(0).getContentValues();
        assertEquals(CalendarContract.Events.CONTENT_URI, insertados.get(0).getUri());
        // DTSTART is midnight of the next date in the default time zone, the value FORMATO parses
        // to.
        assertEquals(FORMATO.parse("5/03/2027").getTime(), (long) evento.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(5, (int) evento.getAsInteger(CalendarContract.Events.CALENDAR_ID));
        // The shadow resolver's insert returns row id 1, which the app stores as the event id and
        // puts on each reminder.
        assertEquals("1", guardada.getId_event_calendar());
        for (int k = 1; k <= 3; k++) {
            assertEquals(CalendarContract.Reminders.CONTENT_URI, insertados.get(k).getUri());
            assertEquals(1L, (long) insertados.get(k).getContentValues().getAsLong(CalendarContract.Reminders.EVENT_ID));
        }
        // Reminder minutes: 10080 is seven days, 2880 two days and 1440 one day before the event.
        assertEquals("10080 2880 1440", insertados.get(1).getContentValues().getAsString(CalendarContract.Reminders.MINUTES) + " "
                + insertados.get(2).getContentValues().getAsString(CalendarContract.Reminders.MINUTES) + " "
                + insertados.get(3).getContentValues().getAsString(CalendarContract.Reminders.MINUTES));
    }

    @Test
    public void unKmOUnosDiasVaciosNoSeCalculanNiSeGuardan() throws Exception {
        permitirCalendario();
        act_ingresar_datos_rev form = abrir(act_ingresar_datos_rev.class,
                deVehiculo(act_ingresar_datos_rev.class, "revision", "nombre_revision", "Aceite de motor", "id_revision", "1"));
        // An empty km makes Calcular show a toast and Ingresar store nothing; an empty interval in
        // days is refused too.
        escribir(form, R.id.Edt33, "");
        pulsar(form, "Calcular");
        assertEquals("Revise la fecha y los números ingresados", toast());
        pulsar(form, "Ingresar");
        escribir(form, R.id.Edt33, "12000");
        escribir(form, R.id.Edt1, "");
        pulsar(form, "Ingresar");
        // Neither refusal opens the list or stores a revision.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(vacia(() -> db.ListarrevisionesAct("ABC123")));
        act_ingresar_datos_seg formSeguro = abrir(act_ingresar_datos_seg.class,
                deVehiculo(act_ingresar_datos_seg.class, "seguro", "nombre_seguro", "SOAT", "id_seguro", "1"));
        escribir(formSeguro, R.id.Edt_delta_seg, "");
        pulsar(formSeguro, "Ingresar");
        assertTrue(vacia(() -> db.ListarsegurosAct("ABC123")));
        // None of the refused entries reaches the calendar.
        assertTrue(calendario().getInsertStatements().isEmpty());

        // These existing items carry next dates and km, which empty interval fields must leave
        // untouched when changes are saved.
        revision(1, "7", "Aceite de motor", "1/01/2026", "10000", "1/01/2027", "12000");
        seguro(1, "8", "SOAT", "1/01/2026", "1/01/2027");
        act_ver_y_mod_info_rev ver = abrir(act_ver_y_mod_info_rev.class,
                deVehiculo(act_ver_y_mod_info_rev.class, "revision", "nombre", "Aceite de motor", "id_revision", "1"));
        escribir(ver, R.id.EdtDeltaKM, "");
        pulsar(ver, "Calcular");
        pulsar(ver, "Guardar cambios");
        escribir(ver, R.id.EdtDeltaKM, "2000");
        escribir(ver, R.id.EdtDeltaT, "");
        pulsar(ver, "Guardar cambios");
        Revision r = db.Buscarrevision("ABC123", "Aceite de motor");
        assertEquals("1/01/2027 12000", r.getFecha_prox_rev() + " " + r.getKm_prox_rev());
        act_ver_y_mod_info_seg verSeguro = abrir(act_ver_y_mod_info_seg.class,
                deVehiculo(act_ver_y_mod_info_seg.class, "seguro", "nombre", "SOAT", "id_seguro", "1"));
        escribir(verSeguro, R.id.EdtDeltaT_seg, "");
        pulsar(verSeguro, "Guardar cambios");
        assertEquals("1/01/2027", db.Buscarseguro("ABC123", "SOAT").getFecha_prox_seg());
        // No event is moved either.
        assertTrue(calendario().getUpdateStatements().isEmpty());
    }

    @Test
    public void ingresarUnSeguroSinPermisoDelCalendarioLoGuardaConEventoCero() throws Exception {
        // No calendar permission is granted in this test.
        act_ingresar_datos_seg form = abrir(act_ingresar_datos_seg.class,
                deVehiculo(act_ingresar_datos_seg.class, "seguro", "nombre_seguro", "SOAT", "id_seguro", "1"));
        View p = form.getWindow().getDecorView();
        // The defaults are 365 days, today, number 0 and a placeholder description.
        assertEquals("365 " + dias(0) + " 0 Sin descripción", texto(p, R.id.Edt_delta_seg) + " "
                + texto(p, R.id.Edt_fecha_ult_seg) + " " + texto(p, R.id.Edt_numero_ult_seg) + " " + texto(p, R.id.Edt_descripcion_seg1));
        escribir(form, R.id.Edt_delta_seg, "30");
        pulsar(form, "Calcular");
        // An interval of 30 days gives a next date 30 days from today.
        assertEquals(dias(30), texto(p, R.id.tv_fecha_prox_seg));
        escribir(form, R.id.Edt_compania_seg1, "Aseguradora");
        pulsar(form, "Ingresar");

        assertEquals("seguro", siguiente(form, act_lista_item_act.class).getStringExtra("opcion"));
        Seguro guardado = db.Buscarseguro("ABC123", "SOAT");
        // The insurance is saved with event id 0 and no insert, so a missing permission does not
        // block storing.
        assertEquals("0 Aseguradora " + dias(30), guardado.getId_event_seg() + " " + guardado.getCompania_seg() + " "
                + guardado.getFecha_prox_seg());
        assertTrue(calendario().getInsertStatements().isEmpty());
    }

    @Test
    public void laListaActivaMuestraElAvanceYEnviaElReportePorCorreo() {
        // Each list shows its own empty message, revision or insurance, chosen by the opcion
        // extra.
        act_lista_item_act vacia = abrir(act_lista_item_act.class, deVehiculo(act_lista_item_act.class, "revision"));
        assertEquals("No hay revisiones activas", toast());
        assertEquals(0, ((ListView) vacia.findViewById(R.id.IDLVP04ListaRevisionesActivas)).getAdapter().getCount());
        abrir(act_lista_item_act.class, deVehiculo(act_lista_item_act.class, "seguro"));
        assertEquals("No hay seguros activos", toast());

        // By date 50% and by km 40% (12000 between 10000 and 15000): the bar takes the further.
        revision(1, "0", "Aceite de motor", dias(-50), "10000", dias(50), "15000");
        // 6000 km past its mark: capped at 100.
        revision(3, "0", "Bujías", dias(-10), "1000", dias(355), "6000");
        // Today is 25 days into a 100-day span, so 25 percent.
        seguro(1, "0", "SOAT", dias(-25), dias(75));
        // Last and next on the same day: due now.
        seguro(2, "0", "Todo riesgo", dias(0), dias(0));
        act_lista_item_act revisiones = abrir(act_lista_item_act.class, deVehiculo(act_lista_item_act.class, "revision"));
        ListView lista = revisiones.findViewById(R.id.IDLVP04ListaRevisionesActivas);
        assertEquals("Aceite de motor|Bujías|", filas(lista, R.id.textView130));
        assertEquals(50, avance(lista, 0));
        // For Bujías, (12000-1000)/(6000-1000) is 220 percent, shown as 100.
        assertEquals(100, avance(lista, 1));
        act_lista_item_act seguros = abrir(act_lista_item_act.class, deVehiculo(act_lista_item_act.class, "seguro"));
        assertEquals(25, avance(seguros.findViewById(R.id.IDLVP04ListaRevisionesActivas), 0));
        // A zero-day span reads as fully due, so 100.
        assertEquals(100, avance(seguros.findViewById(R.id.IDLVP04ListaRevisionesActivas), 1));

        InicioYVehiculosTest.aceptarCorreo();
        revisiones.findViewById(R.id.bt_info_a_correo).performClick();
        Intent correo = shadowOf(revisiones).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        assertEquals("Información del vehículo: ABC123", correo.getStringExtra(Intent.EXTRA_SUBJECT));
        String reporte = correo.getStringExtra(Intent.EXTRA_TEXT);
        // The report starts with the plate and the km as a double, then the header and one
        // semicolon-separated line per item. Each line gives name, last date, last km, brand, next
        // date and next km.
        assertTrue(reporte, reporte.contains("Placa;ABC123\nKilometraje;12000.0\n"));
        assertTrue(reporte, reporte.contains(revisiones.getString(R.string.encabezado_reporte_revision)));
        assertTrue(reporte, reporte.contains("Aceite de motor ; " + dias(-50) + " ; 10000 ; Marca ; " + dias(50) + " ; 15000\n"));
        seguros.findViewById(R.id.bt_info_a_correo).performClick();
        String reporteSeguros = shadowOf(seguros).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(reporteSeguros, reporteSeguros.contains("Placa;ABC123\nKilometraje;12000.0\n"));
        // Insurance lines run name, last date, number, company, place, next date.
        assertTrue(reporteSeguros, reporteSeguros.contains("SOAT ; " + dias(-25) + " ; N-1 ; Aseguradora ; Sede ; " + dias(75) + "\n"));
    }

    private static int avance(ListView lista, int fila) {
        // Builds a fresh row view through the adapter, so it reads what getView computes rather
        // than a row on screen.
        return ((ProgressBar) lista.getAdapter().getView(fila, null, lista).findViewById(R.id.progressBarRev)).getProgress();
    }

    @Test
    public void verYModificarGuardaLosCambiosYMueveElEventoYAceptarSaleSinGuardar() throws Exception {
        permitirCalendario();
        revision(1, "7", "Aceite de motor", "1/01/2026", "10000", "1/01/2027", "12000");
        seguro(1, "8", "SOAT", "1/01/2026", "1/01/2027");
        act_lista_item_act lista = abrir(act_lista_item_act.class, deVehiculo(act_lista_item_act.class, "revision"));
        tocarFila(lista.findViewById(R.id.IDLVP04ListaRevisionesActivas), 0);
        act_ver_y_mod_info_rev ver = abrirSiguiente(lista, act_ver_y_mod_info_rev.class);
        View p = ver.getWindow().getDecorView();
        // The edit screen loads every stored field, with the next km followed by a km label.
        assertEquals("365 2000 1/01/2026 Taller 10000 Marca nota 1/01/2027 12000 km", texto(p, R.id.EdtDeltaT) + " "
                + texto(p, R.id.EdtDeltaKM) + " " + texto(p, R.id.tv_fecha_ult_rev) + " " + texto(p, R.id.Et_lugar_ult_rev) + " "
                + texto(p, R.id.Edt_km_ult_rev) + " " + texto(p, R.id.Edt_marca_prod_rev) + " " + texto(p, R.id.Edt_descripcion_rev) + " "
                + texto(p, R.id.tv_fechaP) + " " + texto(p, R.id.tv_kmP));

        escribir(ver, R.id.Edt_km_ult_rev, "11000");
        escribir(ver, R.id.EdtDeltaT, "30");
        pulsar(ver, "Calcular");
        // The next date is the last date plus the new 30-day interval, and the next km is 11000
        // plus 2000, which is 13000.0.
        assertEquals("31/01/2026 13000.0km", texto(p, R.id.tv_fechaP) + " " + texto(p, R.id.tv_kmP));
        pulsar(ver, "Guardar cambios");
        siguiente(ver, act_lista_item_act.class);
        Revision r = db.Buscarrevision("ABC123", "Aceite de motor");
        // The stored event id 7 is kept: the event is updated, not recreated.
        assertEquals("30 11000 31/01/2026 13000.0 7", r.getDelta_tiempos_rev() + " " + r.getKm_ult_rev() + " "
                + r.getFecha_prox_rev() + " " + r.getKm_prox_rev() + " " + r.getId_event_calendar());
        ShadowContentResolver.UpdateStatement movido = calendario().getUpdateStatements().get(0);
        assertEquals("7", movido.getSelectionArgs()[0]);
        // The update targets event 7 and moves its start to midnight of the new date.
        assertEquals(FORMATO.parse("31/01/2026").getTime(), (long) movido.getContentValues().getAsLong(CalendarContract.Events.DTSTART));

        ver = abrir(act_ver_y_mod_info_rev.class, deVehiculo(act_ver_y_mod_info_rev.class, "revision", "nombre", "Aceite de motor", "id_revision", "1"));
        escribir(ver, R.id.Edt_km_ult_rev, "99999");
        // Aceptar leaves the screen without saving the typed 99999.
        pulsar(ver, "Aceptar");
        siguiente(ver, act_lista_item_act.class);
        assertEquals("11000", db.Buscarrevision("ABC123", "Aceite de motor").getKm_ult_rev());

        act_ver_y_mod_info_seg verSeguro = abrir(act_ver_y_mod_info_seg.class,
                deVehiculo(act_ver_y_mod_info_seg.class, "seguro", "nombre", "SOAT", "id_seguro", "1"));
        assertEquals("Aseguradora", texto(verSeguro.getWindow().getDecorView(), R.id.Edt_compania_seg));
        escribir(verSeguro, R.id.EdtDeltaT_seg, "10");
        pulsar(verSeguro, "Guardar cambios");
        siguiente(verSeguro, act_lista_item_act.class);
        // The next date is ten days after the stored last date, and this update targets event 8.
        assertEquals("11/01/2026", db.Buscarseguro("ABC123", "SOAT").getFecha_prox_seg());
        assertEquals("8", calendario().getUpdateStatements().get(1).getSelectionArgs()[0]);
    }

    @Test
    public void eliminarUnaRevisionOUnSeguroActivoBorraTambienSuEvento() {
        permitirCalendario();
        revision(1, "7", "Aceite de motor", dias(0), "12000", dias(365), "14000");
        revision(3, "9", "Bujías", dias(0), "12000", dias(365), "22000");
        seguro(1, "8", "SOAT", dias(0), dias(365));
        act_lista_item_act lista = abrir(act_lista_item_act.class, deVehiculo(act_lista_item_act.class, "revision"));
        shadowOf(lista).clickMenuItem(R.id.EliminarItem);
        // The two active rows are Aceite de motor and Bujías; position 1 removes Bujías and its
        // event 9.
        eliminarEnDialogo(1);
        assertEquals("Aceite de motor|", filas(lista.findViewById(R.id.IDLVP04ListaRevisionesActivas), R.id.textView130));
        // The insurance list has one row, so position 0 is SOAT with event 8.
        act_lista_item_act seguros = abrir(act_lista_item_act.class, deVehiculo(act_lista_item_act.class, "seguro"));
        shadowOf(seguros).clickMenuItem(R.id.EliminarItem);
        eliminarEnDialogo(0);
        assertTrue(vacia(() -> db.ListarsegurosAct("ABC123")));
        List<ShadowContentResolver.DeleteStatement> borrados = calendario().getDeleteStatements();
        // The deletes come in order: the revision's event, then the insurance's.
        assertEquals("9 8", borrados.get(0).getSelectionArgs()[0] + " " + borrados.get(1).getSelectionArgs()[0]);
    }

    @Test
    public void losTiposDeRevisionSeAgreganConNombreYSeBorranSiNingunVehiculoLosUsa() throws Exception {
        // Opened from the revision side, where the menu adds and deletes types.
        act_lista_items tipos = abrir(act_lista_items.class, deVehiculo(act_lista_items.class, "revision"));
        shadowOf(tipos).clickMenuItem(R.id.AgregarTipoRevision);
        act_ingresar_tipo_revision nuevo = abrirSiguiente(tipos, act_ingresar_tipo_revision.class);
        // An interval without a name is refused, and the catalogue stays at three.
        escribir(nuevo, R.id.edtDeltaTNuevaRevision, "90");
        pulsar(nuevo, "Ingresar");
        assertEquals("Ingrese el nombre de la revisión", toast());
        assertEquals(3, db.ListarRevisiones().size());
        escribir(nuevo, R.id.edtNombreNuevaRevision, "Filtro de aire");
        escribir(nuevo, R.id.edtDeltakmNuevaRevision, "8000");
        pulsar(nuevo, "Ingresar");
        tipos = abrirSiguiente(nuevo, act_lista_items.class);
        ListView lista = tipos.findViewById(R.id.lvListaRevisiones);
        assertEquals("Aceite de motor|Aceite de caja|Bujías|Filtro de aire|", filas(lista, 0));
        // The new type is appended at index 3 with the entered intervals.
        Revision filtro = db.ListarRevisiones().get(3);
        assertEquals("90 8000", filtro.getDelta_tiempos_rev() + " " + filtro.getDelta_km());

        // No stored revision uses it: the type goes.
        shadowOf(tipos).clickMenuItem(R.id.EliminarTipoRevision);
        // This vehicle has no active revisions, so all four types are listed and position 3 is the
        // new one.
        eliminarEnDialogo(3);
        assertEquals("Aceite de motor|Aceite de caja|Bujías|", filas(lista, 0));

        // Two other vehicles hold Bujías: it stays.
        db.Agregarrevision(new Revision(3, "0", "2", "XYZ789", "Bujías", "365", "10000", dias(0), "", "0", "", dias(365), "10000", ""));
        db.Agregarrevision(new Revision(3, "0", "3", "JKL456", "Bujías", "365", "10000", dias(0), "", "0", "", dias(365), "10000", ""));
        shadowOf(tipos).clickMenuItem(R.id.EliminarTipoRevision);
        // Position 2 is Bujías, and the refusal keeps all three types.
        eliminarEnDialogo(2);
        assertEquals("La revisión está activa en otro vehículo", toast());
        assertEquals(3, db.ListarRevisiones().size());

        // The vehicle holds every other type: deleting the last one listed empties the list.
        revision(1, "0", "Aceite de motor", dias(0), "0", dias(365), "2000");
        revision(2, "0", "Aceite de caja", dias(0), "0", dias(180), "5000");
        revision(3, "0", "Bujías", dias(0), "0", dias(365), "10000");
        // Re-adding the type after its deletion makes it the only one the vehicle lacks.
        db.AgregarNuevaRevision("Filtro de aire", "90", "8000");
        // Reopened, the list shows only the types the vehicle lacks, so it shrinks to one.
        tipos = abrir(act_lista_items.class, deVehiculo(act_lista_items.class, "revision"));
        lista = tipos.findViewById(R.id.lvListaRevisiones);
        assertEquals("Filtro de aire|", filas(lista, 0));
        shadowOf(tipos).clickMenuItem(R.id.EliminarTipoRevision);
        eliminarEnDialogo(0);
        // The row on screen goes too, so no tap can reach a type that is gone.
        assertEquals(0, lista.getChildCount());
        assertEquals("", filas(lista, 0));
        // Emptying the list raises a toast saying nothing is left to show.
        assertEquals("No hay más revisiones para mostrar", toast());

        act_lista_items seguros = abrir(act_lista_items.class, deVehiculo(act_lista_items.class, "seguro"));
        shadowOf(seguros).clickMenuItem(R.id.AgregarTipoRevision);
        // On the insurance list, the add and delete menu items answer with toasts, and both
        // insurance types remain.
        assertEquals(seguros.getString(R.string.ingresar_como_revision), toast());
        shadowOf(seguros).clickMenuItem(R.id.EliminarTipoRevision);
        assertEquals(seguros.getString(R.string.no_eliminar_items), toast());
        assertEquals(2, db.ListarSeguros().size());
    }
}
