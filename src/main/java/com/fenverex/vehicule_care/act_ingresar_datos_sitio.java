/*
 * Collects a site's name, location, phone and contact, plus latitude and longitude, and saves them
 * as a Sitios row through DataBaseCX once the user confirms in a dialog. The map button opens
 * MapPane with the typed name and the site type; when the screen comes back, onResume looks up an
 * auxiliary row by that type and name and copies its coordinates into the fields. The sitio field
 * is shared: EventoIngresarSitio fills it and the dialog's OK handler saves it. After a save the
 * auxiliary row is deleted, the fields are cleared and act_sitio_cercano_otros opens for the same
 * type.
 */
package com.fenverex.vehicule_care;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class act_ingresar_datos_sitio extends AppCompatActivity {

    private TextView Titulo;
    private EditText nombre_sitio;
    private EditText pais_sitio;
    private EditText departamento_sitio;
    private EditText ciudad_sitio;
    private EditText direccion_sitio;
    private EditText telefono_sitio;
    private EditText contacto_sitio;

    private EditText lat_input;
    private EditText long_input;

    //Variables para db
    Sitios sitio;
    DataBaseCX dbHandler;
    /**
     * Set to 0 in onCreate and not changed in this class, so every captured site carries id 0.
     */
    int ID_sit;
    /**
     * The type from the intent; it sets the title, is half of the key for the auxiliary row, and
     * is sent on to the map and to the list screen.
     */
    String tipo_sitio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingresar_datos_sitio);

        //Recibir datos de la actividad anterior
        Intent i = getIntent();
        tipo_sitio = i.getStringExtra("tipo_sitio");//Esta entrega el tipo
        ID_sit = 0;
        sitio = new Sitios();

        //Poner titulo en la pantalla:
        setTitle(tipo_sitio);

        //Obtencion de casillas
        nombre_sitio = (EditText)findViewById(R.id.etnombre_sitio);
        pais_sitio=(EditText)findViewById(R.id.ed_pais_sitio);
        departamento_sitio=(EditText)findViewById(R.id.ed_departamento_sitio);
        ciudad_sitio=(EditText)findViewById(R.id.ed_ciudad_sitio);
        direccion_sitio=(EditText)findViewById(R.id.ed_direccion_sitio);
        telefono_sitio=(EditText)findViewById(R.id.edtelefono_sitio);
        contacto_sitio=(EditText)findViewById(R.id.edcontacto_sitio);
        lat_input =(EditText)findViewById(R.id.tv_lat);
        long_input =(EditText)findViewById(R.id.tv_long);

        // sitio comes from the no-argument constructor here, so the coordinate fields start with
        // whatever that constructor sets.
        lat_input.setText(sitio.getLat_sitio());
        long_input.setText(sitio.getLng_sitio());


        dbHandler = new DataBaseCX(this, null, null, 1);
    }

    @Override
    public void onResume(){
        super.onResume();
        try{
            Sitios sitioAux=dbHandler.BuscarSitioAuxxNombre(tipo_sitio, nombre_sitio.getText().toString());
            //Cargar valores en las ediciones
            lat_input.setText(sitioAux.getLat_sitio());
            long_input.setText(sitioAux.getLng_sitio());

        }catch (Exception e){
        }
    }

    public void EventoIngresarSitio(View view) {

        // Captured before the checks; the coordinates are then set on this same object, so the
        // saved values are those present when the button was pressed.
        sitio = CapturarInformacionSit();

        // equalsIgnoreCase("") is only an emptiness test, so a name of spaces passes.
        if(nombre_sitio.getText().toString().equalsIgnoreCase("")){
            Toast.makeText(this,getString(R.string.ingrese_nombre_sitio),Toast.LENGTH_SHORT).show();
        } else{
            // Rejects when either coordinate is empty. The non-short-circuit | evaluates both
            // sides.
            if(lat_input.getText().toString().equalsIgnoreCase("")| long_input.getText().toString().equalsIgnoreCase("")){
                Toast.makeText(this,getString(R.string.ingrese_coordenada),Toast.LENGTH_SHORT).show();
            }
            else{
                //Escribir las coordenadas
                sitio.setLat_sitio(lat_input.getText().toString());
                sitio.setLng_sitio(long_input.getText().toString());

                // Nothing is stored yet; saving waits for the dialog's OK.
                confirmacion();
            }
        }
    }

    public void EventoUbicarSitioenMapa(View view) {
        // A name is required because the map gets it with the type, and that same pair is what
        // onResume and the save use to find and delete the auxiliary row.
        if(nombre_sitio.getText().toString().equalsIgnoreCase("")){
            Toast.makeText(this,getString(R.string.ingrese_nombre_sitio),Toast.LENGTH_SHORT).show();
        }else{
            //Ir al mapa
            Intent IraMapa=new Intent(this,MapPane.class);
            IraMapa.putExtra("opcion_mapa","1" );
            IraMapa.putExtra("nombre_sitio", nombre_sitio.getText().toString());
            IraMapa.putExtra("tipo_sitio",tipo_sitio);
            startActivity(IraMapa);
        }
    }

    public Sitios CapturarInformacionSit() {

        String nombre= nombre_sitio.getText().toString();
        String pais= pais_sitio.getText().toString();
        String departamento= departamento_sitio.getText().toString();
        String ciudad = ciudad_sitio.getText().toString();
        String direccion = direccion_sitio.getText().toString();
        String telefono = telefono_sitio.getText().toString();
        String contacto = contacto_sitio.getText().toString();


        Sitios sitio1 = new Sitios( tipo_sitio, nombre, pais, departamento, ciudad, direccion, telefono, contacto);
        // Sets the id after construction, since the constructor takes none.
        sitio1.setId_sitio(ID_sit);
        return sitio1;
    }

    public void limpiarcampos(){
        nombre_sitio.setText("");
        pais_sitio .setText("");
        departamento_sitio .setText("");
        ciudad_sitio.setText("");
        direccion_sitio.setText("");
        telefono_sitio.setText("");
        contacto_sitio.setText("");
        // The coordinates are cleared too, so nothing of this site is left on the form.
        lat_input .setText("");
        long_input.setText("");
    }

    public void confirmacion() {
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
        dlgAlert.setMessage(getString(R.string.se_ha_agregado));
        dlgAlert.setTitle(getString(R.string.agregar_sitio));

        dlgAlert.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which){
                try {
                    // The site is saved only when the user confirms. On a save error the message
                    // is shown and the screen stays with what was typed.
                    dbHandler.Agregarsitio(sitio);
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                    return;
                }
                try{
                    // The auxiliary row from the map goes only once the site is saved, so a
                    // rejected or cancelled entry can still read its coordinates again.
                    dbHandler.BorrarsitioAux(tipo_sitio, nombre_sitio.getText().toString());
                }catch (Exception e){}
                // The form finishes before the list starts, so going back from the list does not
                // show it again.
                limpiarcampos();
                finish();
                Intent i = new Intent(getApplicationContext(), act_sitio_cercano_otros.class);
                i.putExtra("tipo_sitio", tipo_sitio );//Parametro para enviar el tipo de sitio
                startActivity(i);
            }
        });

        dlgAlert.setNegativeButton(getString(R.string.cancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Cancelling keeps the captured sitio unsaved; pressing the button again captures
                // the fields afresh.
                dialog.cancel();
            }
        });


        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }
}
