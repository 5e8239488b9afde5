/*
 * Starts the app's launcher activity under Robolectric and prints an outline of its visible
 * screen. The test resolves the launcher intent from the package manager, drives the activity
 * through setup, and prints its title and class. imprimir then walks the window's view tree depth
 * first, one line per labelled view.
 */
package com.fenverex.vehicule_care;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: opens the manifest's launcher activity under Robolectric, the app's host here, and
 * prints what its screen shows. Run it with `mvn -q test -Dtest=Arranque`.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void abrirPantallaDeInicio() throws Exception {
        // The component comes from the manifest's launcher entry, so the test follows whatever
        // activity is declared there.
        Intent lanzador = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> clase =
                Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
        Activity pantalla = Robolectric.buildActivity(clase, lanzador).setup().get();
        System.out.println("== " + pantalla.getTitle() + " (" + clase.getSimpleName() + ")");
        imprimir(pantalla.getWindow().getDecorView(), "");
    }

    private static void imprimir(View vista, String sangria) {
        // Returning before the children skips a whole hidden subtree, whether it is invisible or
        // gone.
        if (vista.getVisibility() != View.VISIBLE) {
            return;
        }
        if (vista instanceof TextView || vista.getContentDescription() != null || vista.hasOnClickListeners()) {
            String texto = vista instanceof TextView ? ((TextView) vista).getText().toString() : "";
            String descripcion = vista.getContentDescription() != null ? vista.getContentDescription().toString() : "";
            // Text wins over the description, and a view with only a description prints it in
            // brackets. A view with neither prints nothing, though its children are still visited.
            if (!texto.isEmpty() || !descripcion.isEmpty()) {
                System.out.println(sangria + vista.getClass().getSimpleName() + ": "
                        + (texto.isEmpty() ? "[" + descripcion + "]" : texto));
            }
        }
        if (vista instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) vista;
            for (int i = 0; i < grupo.getChildCount(); i++) {
                imprimir(grupo.getChildAt(i), sangria + "  ");
            }
        }
    }
}
