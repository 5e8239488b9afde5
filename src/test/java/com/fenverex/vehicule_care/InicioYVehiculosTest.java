/*
 * Exercises the home, vehicle, about and tips screens end to end against the app's real database,
 * through the Pantallas helpers. Each test opens an activity and taps or types as a user would. It
 * then checks the started intent, the toasts, the dialogs and the rows read back through db().
 * Background loading is made synchronous before each test, except where a test queues the tasks to
 * control when they finish. Id assertions, such as 2 for the second vehicle, assume each test
 * starts with an empty database.
 */
package com.fenverex.vehicule_care;

import static com.fenverex.vehicule_care.Pantallas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

/**
 * Home, about, vehicles and tips, from the launcher screen, with the app's own database.
 */
@RunWith(RobolectricTestRunner.class)
public class InicioYVehiculosTest {

    /**
     * Set for every test; the second test overrides it again with a queue so it can hold the tasks
     * back.
     */
    @Before
    public void tareasEnElMomento() {
        // The seeding task runs as soon as it is started, instead of on a pool thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void laPortadaCargaCadaCatalogoUnaSolaVezYAbreSuPantalla() throws Exception {
        act_portada portada = abrir(act_portada.class, intent(act_portada.class));

        portada.findViewById(R.id.ImagebuttonRevision).performClick();
        // dialogo idles the main looper first, so by now the inline task and its completion have
        // run and the progress dialog has been shown and dismissed.
        Dialog progreso = dialogo();
        assertTrue(progreso instanceof ProgressDialog);
        assertFalse(progreso.isShowing());
        assertEquals("Datos cargados", toast());
        // Home opens the vehicle list, the screen that Revisiones leads to, only after loading.
        siguiente(portada, act_lista_vehiculos.class);
        ArrayList<Revision> tipos = db().ListarRevisiones();
        assertEquals(15, tipos.size());
        // Types get consecutive ids from 1, and each starts with the same 365-day and 2000-km
        // intervals; the first and last names pin the seeding order.
        for (int i = 0; i < 15; i++) {
            assertEquals(i + 1, tipos.get(i).getId_rev());
            assertEquals("365", tipos.get(i).getDelta_tiempos_rev());
            assertEquals("2000", tipos.get(i).getDelta_km());
        }
        assertEquals("Aceite de motor", tipos.get(0).getNombre_rev());
        assertEquals("Kit de clutch", tipos.get(14).getNombre_rev());
        assertEquals(4, db().ListarSeguros().size());

        portada.findViewById(R.id.ImagebuttonSitios).performClick();
        esperar();
        siguiente(portada, act_elegir_tipo_sitio.class);
        assertEquals(6, db().ListarSitios().size());
        portada.findViewById(R.id.ImagebuttonConsejos).performClick();
        esperar();
        siguiente(portada, act_lista_consejos.class);
        assertEquals(2, db().Listarconsejos().size());

        // A second start finds the catalogues and seeds nothing again.
        act_portada otra = abrir(act_portada.class, intent(act_portada.class));
        otra.findViewById(R.id.ImagebuttonRevision).performClick();
        otra.findViewById(R.id.ImagebuttonSitios).performClick();
        otra.findViewById(R.id.ImagebuttonConsejos).performClick();
        // One idle after all three taps lets any task they started finish before the counts are
        // read.
        esperar();
        assertEquals(15, db().ListarRevisiones().size());
        assertEquals(6, db().ListarSitios().size());
        assertEquals(2, db().Listarconsejos().size());
    }

    @Test
    public void laPortadaAbreSuPantallaAlTerminarDeCargarYCadaTareaCargaSuCatalogo() throws Exception {
        ArrayList<Runnable> pendientes = new ArrayList<>();
        // Queued tasks do not run until the loop below, so the test sees the screen while loading
        // is still pending.
        ShadowPausedAsyncTask.overrideExecutor(pendientes::add);
        act_portada portada = abrir(act_portada.class, intent(act_portada.class));
        portada.findViewById(R.id.ImagebuttonRevision).performClick();
        portada.findViewById(R.id.ImagebuttonSitios).performClick();
        // Neither tap opens anything yet, because home waits for its load to finish before
        // starting a screen.
        assertNull(shadowOf(portada).getNextStartedActivity());
        // A second tap while the first load is pending opens the list and loads nothing again.
        portada.findViewById(R.id.ImagebuttonRevision).performClick();
        siguiente(portada, act_lista_vehiculos.class);
        // Iterates over a copy so that a task queuing further work cannot change the list
        // mid-loop.
        for (Runnable tarea : new ArrayList<>(pendientes)) {
            tarea.run();
        }
        esperar();
        assertEquals(15, db().ListarRevisiones().size());
        assertEquals(6, db().ListarSitios().size());
        // siguiente takes the most recently started intent first. The Sitios task ran last, so its
        // screen comes out before the list opened by the Revisiones task.
        siguiente(portada, act_elegir_tipo_sitio.class);
        siguiente(portada, act_lista_vehiculos.class);
    }

    @Test
    public void subirLaVersionDeLaBaseLaRehaceConSusAvisos() throws Exception {
        // The vehicle is stored first, so an empty table afterwards shows that the upgrade dropped
        // existing rows.
        DataBaseCX base = db();
        base.Agregarvehiculo(new Vehiculo(0, "ABC123", "", "", "", "", "", "", "", "0"));
        // Going from version 1 to 2 rebuilds the schema: the vehicles are gone and the notice
        // setting is back at 30 days before.
        base.onUpgrade(base.getWritableDatabase(), 1, 2);
        assertTrue(vacia(() -> db().Listarvehiculos()));
        assertEquals("30", db().VerAvisoGuardado().getDias_antes_recordatorio());
    }

    @Test
    public void acercaDeComponeElCorreoSoloSiUnaAppLoPuedeEnviar() {
        act_portada portada = abrir(act_portada.class, intent(act_portada.class));
        portada.findViewById(R.id.text_info).performClick();
        act_info_app info = abrirSiguiente(portada, act_info_app.class);

        // No installed app takes ACTION_SEND yet, so the tap starts nothing.
        info.findViewById(R.id.button_enviar).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());

        aceptarCorreo();
        info.findViewById(R.id.button_enviar).performClick();
        // With a matching handler installed, the tap produces a send intent whose subject and body
        // come from string resources.
        Intent correo = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, correo.getAction());
        assertEquals("soporte@correo.example", correo.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(info.getString(R.string.asunto), correo.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(info.getString(R.string.mensaje1), correo.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Installs an app that takes ACTION_SEND. */
    static void aceptarCorreo() {
        // The component needs no real class, because registering it with the package manager
        // shadow is enough for resolution.
        ComponentName correo = new ComponentName("correo.app", "correo.app.Enviar");
        IntentFilter filtro = new IntentFilter(Intent.ACTION_SEND);
        // The action, the DEFAULT category and the message/rfc822 type together make an implicit
        // send intent of that type resolve to this component.
        filtro.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filtro.addDataType("message/rfc822");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // The type literal is well formed, so this only turns the checked exception into a
            // test failure.
            throw new AssertionError(e);
        }
        // Static and package-visible, so RevisionesYSegurosTest reuses it for the report e-mail.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(correo);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(correo, filtro);
    }

    @Test
    public void laListaMuestraLasPlacasYUnToqueAbreElVehiculoTrasElAnuncio() throws Exception {
        act_lista_vehiculos lista = abrir(act_lista_vehiculos.class, intent(act_lista_vehiculos.class));
        // With no vehicles the screen toasts, shows no rows and leaves the ad label invisible.
        assertEquals("No hay vehículos ingresados", toast());
        esperar();
        assertEquals(View.INVISIBLE, lista.findViewById(R.id.tv_ver_anuncio01).getVisibility());
        assertEquals(0, ((ListView) lista.findViewById(R.id.listViewPlacas)).getAdapter().getCount());

        // Ids come out as 1 and 2 in insertion order, and the rows appear in that order.
        db().Agregarvehiculo(new Vehiculo(0, "ABC123", "Mazda", "3", "Rojo", "2015", "CH1", "SE1", "clave", "12000"));
        db().Agregarvehiculo(new Vehiculo(0, "XYZ789", "Renault", "Logan", "Gris", "2018", "CH2", "SE2", "otra", "500"));
        lista = abrir(act_lista_vehiculos.class, intent(act_lista_vehiculos.class));
        ListView placas = lista.findViewById(R.id.listViewPlacas);
        assertEquals("ABC123|XYZ789|", filas(placas, R.id.tv_placa));

        // Row 1 is the second vehicle, and the extras carry its stored id as the string 2, not its
        // position.
        tocarFila(placas, 1);
        Intent opciones = siguiente(lista, act_botones.class);
        assertEquals("2", opciones.getStringExtra("id_vehiculo"));
        assertEquals("XYZ789", opciones.getStringExtra("placa_vehiculo"));
    }

    @Test
    public void agregarUnVehiculoPideLaPlacaYGuardaTodosSusDatos() throws Exception {
        act_lista_vehiculos lista = abrir(act_lista_vehiculos.class, intent(act_lista_vehiculos.class));
        // clickMenuItem runs the options-menu handler directly, without opening the menu.
        shadowOf(lista).clickMenuItem(R.id.AgregarVehiculo);
        act_ingreso_de_vehiculo ingreso = abrirSiguiente(lista, act_ingreso_de_vehiculo.class);

        escribir(ingreso, R.id.Edt12, "Mazda");
        // With a brand but no plate the form refuses: it shows a toast and stores nothing.
        pulsar(ingreso, "Guardar");
        assertEquals("Ingrese la placa", toast());
        assertTrue(vacia(() -> db().Listarvehiculos()));

        escribir(ingreso, R.id.Edt19, "ABC123");
        escribir(ingreso, R.id.Edt13, "3");
        escribir(ingreso, R.id.Edt14, "Rojo");
        escribir(ingreso, R.id.Edt15, "2015");
        escribir(ingreso, R.id.Edt16, "CH1");
        escribir(ingreso, R.id.Edt17, "SE1");
        escribir(ingreso, R.id.Edt21, "clave");
        escribir(ingreso, R.id.Edtkm_actual, "12000");
        pulsar(ingreso, "Guardar");
        // Saving asks for confirmation, and the positive button stores the vehicle and returns to
        // the list.
        aceptarDialogo();
        lista = abrirSiguiente(ingreso, act_lista_vehiculos.class);

        Vehiculo v = db().Buscarvehiculobyplaca("ABC123");
        assertEquals("Mazda 3 Rojo 2015 CH1 SE1 clave", v.get_marca() + " " + v.get_linea() + " " + v.get_color()
                + " " + v.get_modelo() + " " + v.get_chasis() + " " + v.get_serial() + " " + v.get_contrasena());
        // Compared as a number, so both 12000 and 12000.0 pass.
        assertEquals(12000, Double.parseDouble(v.get_kilometraje()), 0);
        assertEquals("ABC123|", filas(lista.findViewById(R.id.listViewPlacas), R.id.tv_placa));
    }

    @Test
    public void eliminarUnVehiculoBorraSusRevisionesSegurosYEventos() throws Exception {
        // The grant lets the delete reach the calendar, which the shadow resolver records.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        DataBaseCX db = db();
        db.Agregarvehiculo(new Vehiculo(0, "ABC123", "", "", "", "", "", "", "", "0"));
        db.Agregarvehiculo(new Vehiculo(0, "XYZ789", "", "", "", "", "", "", "", "0"));
        // The revision holds calendar event 41 and the insurance holds event 42, so each recorded
        // delete can be matched to its item.
        Revision r = new Revision(1, "41", "1", "ABC123", "Aceite de motor", "365", "2000", "1/01/2026", "", "0", "", "1/01/2027", "2000", "");
        db.Agregarrevision(r);
        Seguro s = new Seguro(1, "SOAT", "42", "1", "ABC123", "365", "1/01/2026", "", "0", "", "1/01/2027", "");
        db.Agregarseguro(s);

        act_lista_vehiculos lista = abrir(act_lista_vehiculos.class, intent(act_lista_vehiculos.class));
        shadowOf(lista).clickMenuItem(R.id.EliminarVehiculo);
        // Spinner position 0 is ABC123, the first vehicle stored.
        eliminarEnDialogo(0);

        assertEquals("XYZ789|", filas(lista.findViewById(R.id.listViewPlacas), R.id.tv_placa));
        assertTrue(vacia(() -> db.ListarrevisionesAct("ABC123")));
        assertTrue(vacia(() -> db.ListarsegurosAct("ABC123")));
        ShadowContentResolver calendario = shadowOf(lista.getContentResolver());
        // Exactly two deletes are recorded, revision first, each with the event id as its first
        // selection argument.
        assertEquals(2, calendario.getDeleteStatements().size());
        assertEquals("41", calendario.getDeleteStatements().get(0).getSelectionArgs()[0]);
        assertEquals("42", calendario.getDeleteStatements().get(1).getSelectionArgs()[0]);
    }

    @Test
    public void lasOpcionesDelVehiculoGuardanElKmPidenLaClaveYAbrenCadaPantalla() throws Exception {
        db().Agregarvehiculo(new Vehiculo(0, "ABC123", "Mazda", "3", "Rojo", "2015", "CH1", "SE1", "Clave", "12000"));
        // The options screen reads the id and plate as string extras and titles itself with the
        // plate.
        act_botones botones = abrir(act_botones.class, intent(act_botones.class, "id_vehiculo", "1", "placa_vehiculo", "ABC123"));
        assertEquals("ABC123", botones.getTitle().toString());

        pulsar(botones, "Actualizar kilometraje");
        Dialog km = dialogo();
        // The km dialog starts from the stored value; after the update, the vehicle row itself
        // holds 15000.
        assertEquals(12000, Double.parseDouble(texto(km.getWindow().getDecorView(), R.id.textView82)), 0);
        ((EditText) km.findViewById(R.id.Edt18)).setText("15000");
        km.findViewById(R.id.bt_ui_actualizar_km).performClick();
        assertEquals("Kilometraje actualizado", toast());
        assertEquals(15000, Double.parseDouble(db().Buscarvehiculobyid(1).get_kilometraje()), 0);

        pulsar(botones, "Datos del vehículo");
        // The password gate: a wrong entry clears the field, raises an alert and opens nothing.
        Dialog clave = dialogo();
        EditText campo = clave.findViewById(R.id.Edt19);
        campo.setText("otra");
        clave.findViewById(R.id.button32).performClick();
        assertEquals("", campo.getText().toString());
        assertEquals("La contraseña no es correcta", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(botones).getNextStartedActivity());
        // The stored password is Clave, so accepting lowercase clave shows that the comparison
        // ignores case.
        campo.setText("clave");
        clave.findViewById(R.id.button32).performClick();
        act_ver_y_mod_info_veh datos = abrirSiguiente(botones, act_ver_y_mod_info_veh.class);
        View pantalla = datos.getWindow().getDecorView();
        assertEquals("ABC123 Mazda 3 Rojo 2015 CH1 SE1", texto(pantalla, R.id.textView88) + " " + texto(pantalla, R.id.textView90)
                + " " + texto(pantalla, R.id.textView92) + " " + texto(pantalla, R.id.textView94) + " " + texto(pantalla, R.id.textView96)
                + " " + texto(pantalla, R.id.textView98) + " " + texto(pantalla, R.id.textView100));
        assertEquals(15000, Double.parseDouble(texto(pantalla, R.id.textViewkm)), 0);

        pulsar(botones, "Revisiones");
        // Revisiones and Seguros open the same list screen, told apart by the opcion extra.
        Intent revisiones = siguiente(botones, act_lista_item_act.class);
        assertEquals("1 ABC123 revision", revisiones.getStringExtra("id_vehiculo") + " "
                + revisiones.getStringExtra("placa_vehiculo") + " " + revisiones.getStringExtra("opcion"));
        pulsar(botones, "Seguros");
        assertEquals("seguro", siguiente(botones, act_lista_item_act.class).getStringExtra("opcion"));
        // With no site types or tips stored yet, both lead home to load them.
        pulsar(botones, "Sitios");
        siguiente(botones, act_portada.class);
        pulsar(botones, "Consejos");
        siguiente(botones, act_portada.class);
        // Once one site type and one tip exist, the same buttons open their own screens instead of
        // home.
        db().AgregarNuevoSitio("Talleres");
        db().Agregarconsejo(new Consejo("Llantas", "Revise la presión"));
        pulsar(botones, "Sitios");
        siguiente(botones, act_elegir_tipo_sitio.class);
        pulsar(botones, "Consejos");
        siguiente(botones, act_lista_consejos.class);
    }

    @Test
    public void losConsejosSeListanSeAgreganConNombreYSeEliminan() throws Exception {
        // Each row draws as name, colon, newline, description.
        db().Agregarconsejo(new Consejo("Llantas", "Revise la presión"));
        act_lista_consejos lista = abrir(act_lista_consejos.class, intent(act_lista_consejos.class));
        assertEquals("Llantas:\nRevise la presión|", filas(lista.findViewById(R.id.lvListaConsejos), R.id.tv_consejos));

        shadowOf(lista).clickMenuItem(R.id.AgregarConsejo);
        act_ingresar_nuevo_consejo nuevo = abrirSiguiente(lista, act_ingresar_nuevo_consejo.class);
        escribir(nuevo, R.id.edDescripcionConsejo, "Sin nombre");
        // A description without a name is refused with a toast, leaving one tip.
        pulsar(nuevo, "Ingresar");
        assertEquals("Ingrese el nombre del consejo", toast());
        assertEquals(1, db().Listarconsejos().size());
        escribir(nuevo, R.id.edNombreConsejo, "Aceite");
        escribir(nuevo, R.id.edDescripcionConsejo, "Cámbielo a tiempo");
        pulsar(nuevo, "Ingresar");
        lista = abrirSiguiente(nuevo, act_lista_consejos.class);
        ListView consejos = lista.findViewById(R.id.lvListaConsejos);
        assertEquals("Llantas:\nRevise la presión|Aceite:\nCámbielo a tiempo|", filas(consejos, R.id.tv_consejos));

        shadowOf(lista).clickMenuItem(R.id.EliminarConsejo);
        // Position 0 is Llantas. The same ListView object shows the shorter list afterwards, so
        // deletion refreshes the adapter in place.
        eliminarEnDialogo(0);
        assertEquals("Aceite:\nCámbielo a tiempo|", filas(consejos, R.id.tv_consejos));
    }
}
