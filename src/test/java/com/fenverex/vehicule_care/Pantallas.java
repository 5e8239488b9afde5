package com.fenverex.vehicule_care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What a person does on a screen: taps, typing, the next screen, the latest toast and dialog.
 */
final class Pantallas {

    private Pantallas() {
    }

    static <T extends Activity> T abrir(Class<T> clase, Intent intent) {
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    static Intent intent(Class<? extends Activity> clase, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), clase);
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    static void esperar() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent that the screen started last, checked against the screen it should open. */
    static Intent siguiente(Activity desde, Class<? extends Activity> esperada) {
        Intent i = shadowOf(desde).getNextStartedActivity();
        assertNotNull("no se abrio " + esperada.getSimpleName(), i);
        assertEquals(esperada.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Opens the screen that the given one started last, as the system would. */
    static <T extends Activity> T abrirSiguiente(Activity desde, Class<T> esperada) {
        return abrir(esperada, siguiente(desde, esperada));
    }

    static String toast() {
        esperar();
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialogo() {
        esperar();
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of the alert on screen. */
    static void aceptarDialogo() {
        ((android.app.AlertDialog) dialogo()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        esperar();
    }

    static void escribir(Activity pantalla, int id, String texto) {
        ((EditText) pantalla.findViewById(id)).setText(texto);
    }

    static String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    /** Taps the button that shows this text. */
    static void pulsar(Activity pantalla, String rotulo) {
        View boton = buscar(pantalla.getWindow().getDecorView(), rotulo);
        assertNotNull("no hay boton " + rotulo, boton);
        boton.performClick();
        esperar();
    }

    private static View buscar(View vista, String rotulo) {
        if (vista instanceof TextView && rotulo.equals(((TextView) vista).getText().toString())) {
            return vista;
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                View v = buscar(((ViewGroup) vista).getChildAt(i), rotulo);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps a row of a list. */
    static void tocarFila(AdapterView<?> lista, int posicion) {
        Adapter a = lista.getAdapter();
        lista.performItemClick(a.getView(posicion, null, lista), posicion, a.getItemId(posicion));
        esperar();
    }

    /** The text of each row of a list, as its adapter draws it. */
    static String filas(AdapterView<?> lista, int idTexto) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            View fila = lista.getAdapter().getView(i, null, lista);
            s.append(idTexto == 0 ? ((TextView) fila).getText() : texto(fila, idTexto)).append('|');
        }
        return s.toString();
    }

    /** Picks an entry of the delete dialog's spinner and taps its delete button. */
    static void eliminarEnDialogo(int posicion) {
        Dialog d = dialogo();
        ((android.widget.Spinner) d.findViewById(R.id.spinner_listado)).setSelection(posicion);
        esperar();
        d.findViewById(R.id.bt_dg_eliminar).performClick();
        esperar();
    }

    /** True when a list of the app's database is empty: its list methods throw then. */
    static boolean vacia(java.util.concurrent.Callable<? extends java.util.List<?>> lista) {
        try {
            return lista.call().isEmpty();
        } catch (Exception sinFilas) {
            return true;
        }
    }

    static DataBaseCX db() {
        return new DataBaseCX(RuntimeEnvironment.getApplication(), null, null, 1);
    }
}
