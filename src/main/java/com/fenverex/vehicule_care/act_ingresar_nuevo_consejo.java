/*
 * Reads a tip's name and description from two fields, saves them as a Consejo through DataBaseCX,
 * then closes and opens act_lista_consejos; the back key opens that list too. Only the name is
 * required.
 */
package com.fenverex.vehicule_care;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class act_ingresar_nuevo_consejo extends AppCompatActivity {

    private int id_consejo;
    private TextView nombre_consejo_in;
    private TextView descripcion_consejo_in;
    private String nombre_consejo;
    private String descripcion_consejo;

    Consejo consejo;
    DataBaseCX dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingresar_nuevo_consejo);

        //Hallar casillas de ingreso
        nombre_consejo_in =(TextView)findViewById(R.id.edNombreConsejo);
        descripcion_consejo_in=(TextView)findViewById(R.id.edDescripcionConsejo);

        consejo = new Consejo();
        dbHandler = new DataBaseCX(this, null, null, 1);

        //Cambiar el titulo de esta pantalla
        setTitle(getString(R.string.tvtext98));
    }


    // metodo para volver a la actividad anterior:
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Finishing and then starting the list opens a new list screen rather than only returning
        // to the one below.
        finish();

        Intent i = new Intent(this, act_lista_consejos.class);
        startActivity(i);
    }


    public void EventoIngresarConsejo(View view){
        consejo=CapturarInformacion();
        // A name of spaces passes this check; on an empty name nothing is stored and the screen
        // stays open.
        if(! consejo.getNombre_consejo().equalsIgnoreCase("")){
            dbHandler.Agregarconsejo(consejo);

            finish();
            Intent i = new Intent(this, act_lista_consejos.class);
            startActivity(i);
        }
        else{
            Toast.makeText(getApplicationContext(), getString(R.string.ingrese_nombre_consejo),Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each press builds a new Consejo, replacing the empty one made in onCreate.
     */
    private Consejo CapturarInformacion() {
        String nombre_consejo = nombre_consejo_in.getText().toString();
        String descripcion_consejo = descripcion_consejo_in.getText().toString();

        Consejo consejo= new Consejo(nombre_consejo, descripcion_consejo);


        return consejo;
    }
}
