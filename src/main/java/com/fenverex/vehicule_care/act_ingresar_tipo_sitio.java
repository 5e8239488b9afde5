/*
 * Takes one site-type name from a text field and stores it through DataBaseCX.AgregarNuevoSitio
 * when it is not empty. After a successful save it finishes and starts act_elegir_tipo_sitio. On
 * failure it shows the error and stays open. Back also returns to that chooser, with no extras.
 */
package com.fenverex.vehicule_care;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class act_ingresar_tipo_sitio extends AppCompatActivity {

    private EditText tipo_sitio_in;
    private DataBaseCX dbHandler;
    Sitios sitio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_ingresar_tipo_sitio);

        dbHandler = new DataBaseCX(this, null, null, 1);
        tipo_sitio_in = (EditText) findViewById(R.id.edNombreNuevoTipoSitio);
        sitio = new Sitios();
        setTitle(getString(R.string.title_activity_act_ingresar_tipo_sitio));
    }

    @Override
    public void onBackPressed() {
        // A fresh act_elegir_tipo_sitio is started with no extras.
        super.onBackPressed();
        finish();
        Intent i = new Intent(getApplicationContext(),act_elegir_tipo_sitio.class);
        startActivity(i);
    }

    public void EventoBotonIngresarTipoSitio(View view){

        sitio = CapturarInformacionSit();
        // An empty name shows a prompt and stores nothing; a name made only of spaces is not
        // caught here.
        if(!sitio.getNombre_sitio().equalsIgnoreCase("")){
            try{
                // If the insert throws, finish and the navigation are skipped and the typed name
                // remains for another try.
                dbHandler.AgregarNuevoSitio(sitio.getNombre_sitio());
                finish();
                Intent i = new Intent(getApplicationContext(),act_elegir_tipo_sitio.class);
                startActivity(i);
            }catch (Exception e){
                Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getApplicationContext(), getString(R.string.ingrese_tipo_sitio), Toast.LENGTH_SHORT).show();
        }

    }

    public Sitios CapturarInformacionSit(){
        String tipo_sitio = tipo_sitio_in.getText().toString();

        // The name is passed as typed, with no trimming.
        Sitios sitio = new Sitios(tipo_sitio);
        return sitio;
    }

    public void limpiarcampos(){ //Metodo para limpiar luego de que se ingrese un elemento
        tipo_sitio_in.setText("");
    }

    public void confirmacion(){
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle(getString(R.string.agregar_sitio));
        dlgAlert.setMessage(getString(R.string.se_ha_agregado));
        dlgAlert.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    // An empty listener is enough, since pressing the button closes the dialog;
                    // cancelable lets back close it too.
                    public void onClick(DialogInterface dialog, int which) {
                        //dismiss the dialog
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

}
