/*
 * Takes a revision name and two interval values from three text fields and stores them through
 * DataBaseCX when the name is not empty. After a successful save it closes itself and starts
 * act_lista_items. onCreate reads the vehicle id, plate and option from the launching intent. Both
 * the save path and the back path send those three values back to act_lista_items, so the list
 * reopens for the same vehicle and mode.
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

public class act_ingresar_tipo_revision extends AppCompatActivity {

    private EditText  nombre_revision_in, deltat_revision_in, deltakm_revision_in;
    private DataBaseCX dbHandler;
    Revision revision;
    private String current_id,placa_vehiculo,opcion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_ingresar_tipo_revision);

        // One handler is built per activity instance and reused for every insert made from this
        // screen.
        dbHandler = new DataBaseCX(this, null, null, 1);

        nombre_revision_in = (EditText) findViewById(R.id.edtNombreNuevaRevision);
        deltat_revision_in = (EditText) findViewById(R.id.edtDeltaTNuevaRevision);
        deltakm_revision_in = (EditText) findViewById(R.id.edtDeltakmNuevaRevision);
        revision = new Revision();

        Intent i = getIntent();
        // These extras are null if the caller did not set them; they are never inspected here,
        // only forwarded, so a null passes unchanged to act_lista_items.
        current_id = i.getStringExtra("id_vehiculo");
        placa_vehiculo = i.getStringExtra("placa_vehiculo");
        opcion = i.getStringExtra("opcion");

        setTitle(getString(R.string.title_activity_act_ingresar_tipo_revision));

    }

    @Override
    public void onBackPressed() {
        // Starts a new act_lista_items instead of returning to whatever was below, and carries the
        // three extras so it shows the same vehicle.
        super.onBackPressed();
        finish();
        Intent i = new Intent(getApplicationContext(),act_lista_items.class);
        i.putExtra("placa_vehiculo",placa_vehiculo);
        i.putExtra("id_vehiculo",current_id);
        i.putExtra("opcion",opcion);
        startActivity(i);
    }

    public void EventoBotonIngresarTipoRev(View view){

        revision = CapturarInformacionRev();
        // Only the name is checked. equalsIgnoreCase("") is true only for the empty string, so a
        // name of spaces passes. The interval fields may be empty or non-numeric and are sent as
        // typed.
        if(!revision.getNombre_rev().equalsIgnoreCase("")){
            try{
                // Navigation follows the insert inside the try, so if the insert throws, its
                // message is shown and the screen stays open with the typed values.
                dbHandler.AgregarNuevaRevision(revision.getNombre_rev(),revision.getDelta_tiempos_rev(),revision.getDelta_km());
                finish();
                Intent i = new Intent(getApplicationContext(),act_lista_items.class);
                i.putExtra("placa_vehiculo",placa_vehiculo);
                i.putExtra("id_vehiculo",current_id);
                i.putExtra("opcion",opcion);
                startActivity(i);
            }catch (Exception e){
                Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(getApplicationContext(), getString(R.string.ingrese_nombre_revision), Toast.LENGTH_SHORT).show();
        }

    }

    public Revision CapturarInformacionRev(){
        String nombre_revision = nombre_revision_in.getText().toString();
        String deltat_revision = deltat_revision_in.getText().toString();
        String deltakm_revision = deltakm_revision_in.getText().toString();

        // The three values stay raw strings, with no trimming or parsing before the insert.
        Revision revision = new Revision(nombre_revision,deltat_revision,deltakm_revision);
        return revision;
    }

    public void limpiarcampos(){ //Metodo para limpiar luego de que se ingrese un elemento
        nombre_revision_in.setText("");
        deltat_revision_in.setText("");
        deltakm_revision_in.setText("");
    }

    /**
     * The positive button's listener is empty because the builder's button already closes the
     * dialog; setCancelable(true) also lets back or an outside tap close it.
     */
    public void confirmacion(){
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setTitle(getString(R.string.agregar_revision));
        dlgAlert.setMessage(getString(R.string.se_ha_agregado));
        dlgAlert.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        //dismiss the dialog
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }


}
