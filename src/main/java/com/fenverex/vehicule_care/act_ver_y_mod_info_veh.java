/*
 * Shows one vehicle's stored details read-only. onCreate binds the TextViews and reads the vehicle
 * id from the Intent. LLenarCampos looks the vehicle up by that id and copies each field to the
 * screen, and the accept button just closes it.
 */
package com.fenverex.vehicule_care;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class act_ver_y_mod_info_veh extends AppCompatActivity {

    Vehiculo vehiculo;
    DataBaseCX dbHandler;

    private String current_id;
    private TextView placa;
    private TextView marca;
    private TextView linea;
    private TextView color;
    private TextView modelo;
    private TextView chasis;
    private TextView serial;
    private TextView km;




    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_y_mod_info_veh);

        placa = (TextView) findViewById(R.id.textView88);
        marca= (TextView) findViewById(R.id.textView90);
        linea= (TextView) findViewById(R.id.textView92);
        color= (TextView) findViewById(R.id.textView94);
        modelo= (TextView) findViewById(R.id.textView96);
        chasis= (TextView) findViewById(R.id.textView98);
        serial= (TextView) findViewById(R.id.textView100);
        km= (TextView) findViewById(R.id.textViewkm);


        dbHandler =new DataBaseCX(this, null, null, 1);
        vehiculo = new Vehiculo();


        setTitle(getString(R.string.vehiculo));
        current_id= getIntent().getStringExtra("id_vehiculo");

        LLenarCampos();
    }


    public void LLenarCampos(){

        // id_vehiculo must be a numeric string, or parseInt throws and the screen fails to open.
        vehiculo= dbHandler.Buscarvehiculobyid(Integer.parseInt(current_id));

        placa.setText(vehiculo.get_placa());
        marca.setText(vehiculo.get_marca());
        linea.setText(vehiculo.get_linea());
        color.setText(vehiculo.get_color());
        modelo.setText(vehiculo.get_modelo());
        chasis.setText(vehiculo.get_chasis());
        serial.setText(vehiculo.get_serial());
        km.setText(vehiculo.get_kilometraje());
    }

    public void EventoAceptarInformacion(View view) {
        // Nothing is editable here, so closing simply returns to the previous screen.
        finish();
    }
}
