/*
 * Builds a Vehiculo from nine text fields and, when the plate is not empty, inserts it with
 * DataBaseCX.Agregarvehiculo. On success it clears the form and shows a confirmation. That
 * dialog's OK button finishes this screen and starts act_lista_vehiculos. An insert error leaves
 * the form as typed and shows the error text. Back also leads to act_lista_vehiculos.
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

public class act_ingreso_de_vehiculo extends AppCompatActivity {

    //Variables globales para ingreso de vehiculo
    public EditText placa_input, marca_input, linea_input, color_input, modelo_input, chasis_input, serial_input, contrasena_input,km_input; //EditText de los que se obtendra la información del vehiculo
    DataBaseCX dbHandler;
    act_lista_vehiculos objActivityAnterior;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ingreso_de_vehiculo);

        placa_input = (EditText) findViewById(R.id.Edt19);
        marca_input = (EditText) findViewById(R.id.Edt12);
        linea_input = (EditText) findViewById(R.id.Edt13);
        color_input = (EditText) findViewById(R.id.Edt14);
        modelo_input = (EditText) findViewById(R.id.Edt15);
        chasis_input = (EditText) findViewById(R.id.Edt16);
        serial_input = (EditText) findViewById(R.id.Edt17);
        contrasena_input = (EditText) findViewById(R.id.Edt21);
        km_input = (EditText)findViewById(R.id.Edtkm_actual);
        // The odometer starts at "0", so a form where it is left untouched submits "0" rather than
        // an empty string.
        km_input.setText("0");

        dbHandler = new DataBaseCX(this, null, null, 1);

        setTitle(getString(R.string.nuevo_vehiculo));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        Intent i = new Intent(getApplication(),act_lista_vehiculos.class);
        startActivity(i);
    }



    public void AceptarIngresoVehiculo(View view){
        Vehiculo vehiculo = CapturarInformacionVeh();
        // Only the plate is required; every other field, the odometer included, may be empty. Here
        // an empty value would be submitted as "".
        if(!vehiculo.get_placa().equalsIgnoreCase("")){
            try {
                dbHandler.Agregarvehiculo(vehiculo);
            } catch (Exception e) {
                Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
                // The fields keep what was typed, and no success is shown.
                return;
            }
            // Clearing happens before the dialog appears. If the dialog is cancelled with back or
            // an outside tap, the user stays on an empty form with no navigation. limpiarcampos
            // sets the odometer to "", not back to "0", so that next entry sends "" unless a value
            // is typed.
            limpiarcampos();
            confirmacion();
        }else{
            Toast.makeText(getApplicationContext(), getString(R.string.ingrese_placa), Toast.LENGTH_SHORT).show();
        }
    }

    public Vehiculo CapturarInformacionVeh(){
        String placa = placa_input.getText().toString();
        String marca = marca_input.getText().toString();
        String linea = linea_input.getText().toString();
        String color = color_input.getText().toString();
        String modelo = modelo_input.getText().toString();
        String chasis = chasis_input.getText().toString();
        String serial = serial_input.getText().toString();
        String passw = contrasena_input.getText().toString();
        String km = km_input.getText().toString();

        // 0 fills the first constructor slot. The other nine values are raw strings in field
        // order, so the odometer is not checked as a number here.
        Vehiculo vehiculo = new Vehiculo(0,placa,marca,linea,color,modelo,chasis,serial,passw,km);
        return vehiculo;
    }

    //Metodo para limpiar luego de que se ingrese un elemento
    public void limpiarcampos(){
        placa_input.setText("");
        marca_input.setText("");
        linea_input.setText("");
        color_input.setText("");
        modelo_input.setText("");
        chasis_input.setText("");
        serial_input.setText("");
        contrasena_input.setText("");
        km_input.setText("");
    }
    //Fin de metodos para ingreso de de nuevo vehiculo.

    //Aviso de que el vehiculo se agrego; al aceptar se vuelve a la lista de vehiculos
    public void confirmacion(){
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(this);
        dlgAlert.setMessage(getString(R.string.se_ha_agregado));
        dlgAlert.setTitle(getString(R.string.agregar_vehiculo));
        dlgAlert.setPositiveButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only OK navigates: it closes this screen and opens a new vehicle list.
                // Cancelling the dialog just dismisses it.
                finish();
                Intent i = new Intent(getApplication(),act_lista_vehiculos.class);
                startActivity(i);
            }
        });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }





}
