/*
 * Robolectric tests that drive the site-type list, a type's button screen, the new-site form, the
 * site list and the map screen through the database and the intents each screen starts. Each test
 * begins from gpsEncendidoConPermiso: two site types, GPS on with a last known fix at 4.81,-75.69,
 * and fine-location permission granted. Tests then turn providers off or deny permission to reach
 * the other branches. Screens are opened and pressed with the statically imported Pantallas
 * helpers, and each step checks the last toast, the next started intent's extras or rows read back
 * from db.
 */
package com.fenverex.vehicule_care;

import static com.fenverex.vehicule_care.Pantallas.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Site types, sites and the map, with the device's location stood in for by Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class SitiosTest {

    /**
     * Obtained in the fixture before each test and used both to seed rows and to check what the
     * screens wrote.
     */
    private DataBaseCX db;
    /**
     * Shadow of the application's LocationManager: tests switch providers and set last known fixes
     * on it, and GPSTracker and the screens read those values back through the real service.
     */
    private ShadowLocationManager ubicacion;

    /**
     * Types are inserted before any screen opens, so the type list starts as "Talleres|Lavaderos|"
     * in insertion order.
     */
    @Before
    public void gpsEncendidoConPermiso() throws Exception {
        db = db();
        db.AgregarNuevoSitio("Talleres");
        db.AgregarNuevoSitio("Lavaderos");
        ubicacion = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        ubicacion.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // This fix is what later appears as the current-position marker and as the point chosen by
        // tapping the map.
        ubicacion.setLastKnownLocation(LocationManager.GPS_PROVIDER, posicion(LocationManager.GPS_PROVIDER, 4.81, -75.69));
        // With the permission granted the type screen does not request it; the second test denies
        // it to reach that path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Builds a fix with only latitude and longitude set, tagged with the same provider it is
     * registered under.
     */
    private static Location posicion(String proveedor, double lat, double lng) {
        Location l = new Location(proveedor);
        l.setLatitude(lat);
        l.setLongitude(lng);
        return l;
    }

    /**
     * Only type, name and coordinates vary. City "Pereira", street "Cra 1", phone and contact are
     * the values the list row and marker toast assertions expect.
     */
    private void sitio(String tipo, String nombre, String lat, String lng) throws Exception {
        db.Agregarsitio(new Sitios(tipo, nombre, "Colombia", "Risaralda", "Pereira", "Cra 1", "3001234", "Ana", lat, lng, 0));
    }

    /** The rows of the map stand-in's panel: the camera first, then one row a marker. */
    private static ViewGroup mapa(MapPane pantalla) {
        // The fragment is found by R.id.map in the activity's support fragment manager, so the
        // activity must already have created its views.
        return (ViewGroup) ((SupportMapFragment) pantalla.getSupportFragmentManager().findFragmentById(R.id.map)).getView();
    }

    /**
     * Every panel child is read as a TextView. An index past the last row makes getChildAt return
     * null and the call fail.
     */
    private static String fila(ViewGroup mapa, int i) {
        return ((TextView) mapa.getChildAt(i)).getText().toString();
    }

    @Test
    public void losTiposDeSitioSeListanSeAgreganSeBorranConSusSitiosYAbrenSuPantalla() throws Exception {
        // Two Lavaderos sites are seeded so the test can check that deleting the type also removes
        // its sites.
        sitio("Lavaderos", "Lava 1", "4.8", "-75.6");
        sitio("Lavaderos", "Lava 2", "4.9", "-75.7");
        act_elegir_tipo_sitio tipos = abrir(act_elegir_tipo_sitio.class, intent(act_elegir_tipo_sitio.class));
        ListView lista = tipos.findViewById(R.id.lvListaSitios);
        assertEquals("Talleres|Lavaderos|", filas(lista, R.id.tv_tipo_sitio));

        shadowOf(tipos).clickMenuItem(R.id.AgregarTipoSitio);
        act_ingresar_tipo_sitio nuevo = abrirSiguiente(tipos, act_ingresar_tipo_sitio.class);
        // Pressing with an empty name only toasts; the count staying at 2 shows nothing was
        // inserted.
        pulsar(nuevo, "Ingresar");
        assertEquals("Ingrese el tipo de sitio", toast());
        assertEquals(2, db.ListarSitios().size());
        escribir(nuevo, R.id.edNombreNuevoTipoSitio, "Parqueaderos");
        pulsar(nuevo, "Ingresar");
        // A valid entry starts a fresh list screen, so the list is read again from that new
        // activity.
        tipos = abrirSiguiente(nuevo, act_elegir_tipo_sitio.class);
        lista = tipos.findViewById(R.id.lvListaSitios);
        assertEquals("Talleres|Lavaderos|Parqueaderos|", filas(lista, R.id.tv_tipo_sitio));

        shadowOf(tipos).clickMenuItem(R.id.EliminarTipoSitio);
        // Index 1 is Lavaderos, so after deleting it the rows become "Talleres|Parqueaderos|".
        eliminarEnDialogo(1);
        assertEquals("Talleres|Parqueaderos|", filas(lista, R.id.tv_tipo_sitio));
        assertTrue(vacia(() -> db.Listarsitiosxtipo("Lavaderos")));

        // After the deletion, row 1 is Parqueaderos, so the extra shows positions follow the
        // refreshed data.
        tocarFila(lista, 1);
        assertEquals("Parqueaderos", siguiente(tipos, act_sitio_cercano_otros.class).getStringExtra("tipo_sitio"));
    }

    @Test
    public void cadaBotonDelTipoPideGpsYPermisoDeUbicacion() {
        Intent deTalleres = intent(act_sitio_cercano_otros.class, "tipo_sitio", "Talleres");
        String[] botones = {"Agregar sitio", "Ver sitios", "Sitios cercanos en el mapa"};

        // With GPS off, every button only toasts and starts nothing.
        ubicacion.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        act_sitio_cercano_otros sinGps = abrir(act_sitio_cercano_otros.class, deTalleres);
        for (String boton : botones) {
            pulsar(sinGps, boton);
            assertEquals("Habilite el GPS y el permiso de ubicación", toast());
            assertNull(shadowOf(sinGps).getNextStartedActivity());
        }

        ubicacion.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        act_sitio_cercano_otros sinPermiso = abrir(act_sitio_cercano_otros.class, deTalleres);
        // Denied permission makes the screen request it on opening, which shows up as a started
        // intent whose action ends in REQUEST_PERMISSIONS. Taking it here leaves the queue empty,
        // so the null checks in the loop below concern the buttons alone.
        assertTrue(shadowOf(sinPermiso).getNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));
        for (String boton : botones) {
            pulsar(sinPermiso, boton);
            assertEquals("Habilite el GPS y el permiso de ubicación", toast());
            assertNull(shadowOf(sinPermiso).getNextStartedActivity());
        }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Granted and GPS on: the title becomes the type, and the map button sends opcion_mapa
        // "3".
        act_sitio_cercano_otros listo = abrir(act_sitio_cercano_otros.class, deTalleres);
        assertEquals("Talleres", listo.getTitle().toString());
        pulsar(listo, "Agregar sitio");
        assertEquals("Talleres", siguiente(listo, act_ingresar_datos_sitio.class).getStringExtra("tipo_sitio"));
        pulsar(listo, "Ver sitios");
        assertEquals("Talleres", siguiente(listo, act_lista_sitios.class).getStringExtra("tipo_sitio"));
        pulsar(listo, "Sitios cercanos en el mapa");
        assertEquals("3", siguiente(listo, MapPane.class).getStringExtra("opcion_mapa"));
    }

    @Test
    public void unSitioNuevoPideNombreYCoordenadasEscritasOElegidasEnElMapa() throws Exception {
        // The controller is kept so this same form can be paused and resumed after the map closes.
        ActivityController<act_ingresar_datos_sitio> controlador =
                Robolectric.buildActivity(act_ingresar_datos_sitio.class, intent(act_ingresar_datos_sitio.class, "tipo_sitio", "Talleres")).setup();
        act_ingresar_datos_sitio form = controlador.get();
        // The name is checked before the coordinates and before the map can be opened.
        pulsar(form, "Guardar");
        assertEquals("Ingrese el nombre del sitio", toast());
        pulsar(form, "Ubicar en el mapa");
        assertEquals("Ingrese el nombre del sitio", toast());
        escribir(form, R.id.etnombre_sitio, "Taller Centro");
        pulsar(form, "Guardar");
        assertEquals("Ingrese las coordenadas o ubíquelas en el mapa", toast());
        escribir(form, R.id.ed_ciudad_sitio, "Pereira");
        escribir(form, R.id.tv_lat, "4.5");
        escribir(form, R.id.tv_long, "-75.1");
        pulsar(form, "Guardar");
        // Saving asks for confirmation first; only after accepting does the form return to the
        // type screen.
        aceptarDialogo();
        siguiente(form, act_sitio_cercano_otros.class);
        Sitios guardado = db.BuscarSitioxNombre("Talleres", "Taller Centro");
        // Typed coordinates are stored exactly as the strings entered.
        assertEquals("Pereira 4.5 -75.1", guardado.getCiudad_sitio() + " " + guardado.getLat_sitio() + " " + guardado.getLng_sitio());

        controlador = Robolectric.buildActivity(act_ingresar_datos_sitio.class, intent(act_ingresar_datos_sitio.class, "tipo_sitio", "Talleres")).setup();
        form = controlador.get();
        escribir(form, R.id.etnombre_sitio, "Taller Sur");
        pulsar(form, "Ubicar en el mapa");
        // Choosing on the map sends opcion_mapa "1" together with the site's name and type.
        Intent alMapa = siguiente(form, MapPane.class);
        assertEquals("1 Taller Sur Talleres", alMapa.getStringExtra("opcion_mapa") + " " + alMapa.getStringExtra("nombre_sitio")
                + " " + alMapa.getStringExtra("tipo_sitio"));
        MapPane mapa = abrir(MapPane.class, alMapa);
        ViewGroup panel = mapa(mapa);
        assertEquals(2, panel.getChildCount());
        panel.performClick();
        panel.performClick();
        // After two taps a third row holds the chosen point, labelled with type and name, at the
        // device fix 4.81,-75.69.
        assertEquals(3, panel.getChildCount());
        assertEquals("● Talleres - Taller Sur (4.81,-75.69)", fila(panel, 2));
        // A long press, once confirmed, stores the point and closes the map.
        panel.performLongClick();
        aceptarDialogo();
        assertTrue(mapa.isFinishing());

        // Back on the form, it reads the point stored for this type and name.
        controlador.pause().resume();
        // On resume the form fills both fields from the point the map stored for this type and
        // name.
        assertEquals("4.81 -75.69", texto(form.getWindow().getDecorView(), R.id.tv_lat) + " "
                + texto(form.getWindow().getDecorView(), R.id.tv_long));
        pulsar(form, "Guardar");
        aceptarDialogo();
        assertEquals("4.81", db.BuscarSitioxNombre("Talleres", "Taller Sur").getLat_sitio());
        // After saving, the auxiliary point for this type and name is expected to be gone.
        assertTrue(vacia(() -> java.util.Collections.singletonList(db.BuscarSitioAuxxNombre("Talleres", "Taller Sur"))));
    }

    @Test
    public void losSitiosDeUnTipoSeListanSeBorranYSeVenEnElMapa() throws Exception {
        sitio("Talleres", "Taller Centro", "4.5", "-75.1");
        sitio("Talleres", "Taller Sur", "4.6", "-75.2");
        sitio("Lavaderos", "Lava 1", "4.8", "-75.6");
        act_lista_sitios sitios = abrir(act_lista_sitios.class, intent(act_lista_sitios.class, "tipo_sitio", "Talleres"));
        ListView lista = sitios.findViewById(R.id.lvListaOtrosSitios);
        // The first row's view is built straight from the adapter. The address joins city and
        // street, and the next field shows department/country.
        View primera = lista.getAdapter().getView(0, null, lista);
        assertEquals("Taller Centro|Adr: Pereira, Cra 1|Risaralda/Colombia|Tel: 3001234|Contacto: Ana", texto(primera, R.id.tvnombre_sitio)
                + "|" + texto(primera, R.id.tvdireccion_sitio) + "|" + texto(primera, R.id.tvbarrio_sitio) + "|"
                + texto(primera, R.id.tvtelefono_sitio) + "|" + texto(primera, R.id.tvcontacto_sitio));
        // Only Talleres sites are listed; the Lavaderos site is filtered out by type.
        assertEquals("Taller Centro|Taller Sur|", filas(lista, R.id.tvnombre_sitio));

        shadowOf(sitios).clickMenuItem(R.id.EliminarSitio);
        eliminarEnDialogo(0);
        assertEquals("Taller Sur|", filas(lista, R.id.tvnombre_sitio));

        tocarFila(lista, 0);
        Intent alMapa = siguiente(sitios, MapPane.class);
        // Tapping a listed site opens the map with opcion_mapa "2" and the site's name.
        assertEquals("2 Taller Sur", alMapa.getStringExtra("opcion_mapa") + " " + alMapa.getStringExtra("nombre_sitio"));
        ViewGroup panel = mapa(abrir(MapPane.class, alMapa));
        // The camera centres on that site at zoom 16.0.
        assertEquals("Mapa: 4.6,-75.2 (zoom 16.0)", fila(panel, 0));
        assertEquals("● Talleres - Taller Sur (4.6,-75.2)", fila(panel, 1));
    }

    @Test
    public void losSitiosCercanosMarcanLaPosicionYCadaSitioQueDiceSusDatos() throws Exception {
        sitio("Talleres", "Taller Centro", "4.5", "-75.1");
        sitio("Talleres", "Taller Sur", "4.6", "-75.2");
        MapPane mapa = abrir(MapPane.class, intent(MapPane.class, "opcion_mapa", "3", "tipo_sitio", "Talleres"));
        ViewGroup panel = mapa(mapa);
        // Option 3 with a fix gives four rows: camera, current position, then one row per Talleres
        // site in insertion order.
        assertEquals(4, panel.getChildCount());
        assertEquals("● Posicion actual - 4.81,-75.69 (4.81,-75.69)", fila(panel, 1));
        assertEquals("● Talleres - Taller Centro (4.5,-75.1)", fila(panel, 2));

        panel.getChildAt(3).performClick();
        // A site marker's toast gives type, name, address and phone on separate lines. The
        // position marker's toast is only its title.
        assertEquals("Talleres\nTaller Sur\nDir: Pereira, Cra 1\nTelefono: 3001234", toast());
        panel.getChildAt(1).performClick();
        assertEquals("Posicion actual", toast());
    }

    @Test
    public void sinPosicionElMapaAbreConLosSitiosYSoloGuardaUnPuntoTocado() throws Exception {
        ubicacion.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ubicacion.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        sitio("Talleres", "Taller Centro", "4.5", "-75.1");
        ViewGroup cercanos = mapa(abrir(MapPane.class, intent(MapPane.class, "opcion_mapa", "3", "tipo_sitio", "Talleres")));
        // With both providers off there is no position row, so the first site moves up to row 1.
        assertEquals("● Talleres - Taller Centro (4.5,-75.1)", fila(cercanos, 1));

        MapPane mapa = abrir(MapPane.class, intent(MapPane.class, "opcion_mapa", "1", "tipo_sitio", "Talleres", "nombre_sitio", "Taller Sur"));
        ViewGroup panel = mapa(mapa);
        panel.performLongClick();
        aceptarDialogo();
        // A confirmed long press before any tap leaves the map open, because no point has been
        // chosen yet.
        assertFalse(mapa.isFinishing());
        panel.performClick();
        panel.performLongClick();
        aceptarDialogo();
        // With no fix, the tapped point is saved as latitude "0.0".
        assertEquals("0.0", db.BuscarSitioAuxxNombre("Talleres", "Taller Sur").getLat_sitio());
    }

    @Test
    public void gpsTrackerTomaLaPosicionDelGpsOSinoDeLaRed() {
        Context app = RuntimeEnvironment.getApplication();
        GPSTracker gps = new GPSTracker(app);
        // GPS enabled with a fix: the tracker reports it.
        assertTrue(gps.canGetLocation());
        assertEquals("4.81 -75.69", gps.getLatitude() + " " + gps.getLongitude());
        gps.stopUsingGPS();

        ubicacion.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ubicacion.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ubicacion.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, posicion(LocationManager.NETWORK_PROVIDER, 4.7, -75.5));
        // With GPS off and the network on, the network fix 4.7 is used.
        assertEquals(4.7, new GPSTracker(app).getLatitude(), 0);

        ubicacion.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        GPSTracker apagado = new GPSTracker(app);
        // With neither provider on, canGetLocation is false. The settings alert toasts and opens
        // the location-source settings screen.
        assertFalse(apagado.canGetLocation());
        apagado.showSettingsAlert();
        assertEquals("Habilite el GPS y el permiso de ubicación", toast());
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }
}
