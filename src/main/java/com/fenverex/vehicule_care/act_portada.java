package com.fenverex.vehicule_care;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Home screen. Each button first seeds its default table in the background if reading that table
 * failed on startup, then opens its screen.
 */
public class act_portada extends AppCompatActivity {
    private ProgressDialog pDialog;
    private ImageButton BotonRevision;
    private TextView texto_informacion;
    private ImageButton BotonSitios;
    private ImageButton BotonConsejos;
    private Revision revision;



    private ArrayList<Revision> ArregloRevisiones;
    private ArrayList<Seguro> ArregloSeguros;
    private ArrayList<String> ArregloSitios;
    private ArrayList<Consejo> ArregloConsejos;

    private String[] NombreRevision;
    private Seguro seguro;
    private Consejo consejo;

    private DataBaseCX dbHandler;

    /**
     * A true flag means the matching list threw on startup, and the table is seeded on the next
     * tap of its button.
     */
    private boolean grabar_revisiones = false;
    private boolean grabar_sitios = false;
    private boolean grabar_consejos = false;

    private int caso = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_portada);



        BotonRevision = (ImageButton) findViewById(R.id.ImagebuttonRevision);
        BotonSitios = (ImageButton) findViewById(R.id.ImagebuttonSitios);
        BotonConsejos = (ImageButton) findViewById(R.id.ImagebuttonConsejos);
        texto_informacion = (TextView) findViewById(R.id.text_info);

        //Instancia para utilizar la clase de base de datos
        dbHandler = new DataBaseCX(this,null,null, 1);

        ArregloRevisiones = new ArrayList<Revision>();
        ArregloSitios = new ArrayList<String>();
        ArregloConsejos = new ArrayList<Consejo>();

        //Recibe verifica si hay información en las tablas sino la carga
        try
        {
            // An exception here is the only signal that the table needs seeding.
            ArregloRevisiones = dbHandler.ListarRevisiones(); // Listado de Revisiones
        } catch (Exception e)
        {
            grabar_revisiones = true;
        }

        try
        {
            ArregloSitios = dbHandler.ListarSitios(); // Listado de todos los sitios
        }catch (Exception e)
        {
            grabar_sitios = true;
        }

        try
        {
            ArregloConsejos = dbHandler.Listarconsejos(); // Listado de Consejos
        }catch (Exception e)
        {
            grabar_consejos= true;
        }



        BotonRevision.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                //Comprueba si la tarea es true y la ejecuta
                Intent i = new Intent(getApplicationContext(), act_lista_vehiculos.class);
                if(grabar_revisiones)
                {
                    // caso tells the task which table to seed; the task keeps its own copy. The
                    // flag is cleared at the tap, even if some inserts then fail, so another tap
                    // does not seed the table twice.
                    caso = 1;
                    grabar_revisiones = false;
                    // The task opens the next screen once seeding ends.
                    new MiTareaAsincronaDialog().execute(i);
                }
                else
                {
                    startActivity(i);
                }

            }

        });

        BotonSitios.setOnClickListener(new View.OnClickListener() {  //Clase interna anonima

            @Override
            public void onClick(View v) {


                //Comprueba si la tarea es true y la ejecuta
                Intent i = new Intent(getApplicationContext(), act_elegir_tipo_sitio.class);
                if(grabar_sitios)
                {
                    caso = 2;
                    grabar_sitios = false;
                    new MiTareaAsincronaDialog().execute(i);
                }
                else
                {
                    startActivity(i);
                }

            }
        });

        BotonConsejos.setOnClickListener(new View.OnClickListener() { //Clase interna anonima

            @Override
            public void onClick(View v) {


                //Comprueba si la tarea es true y la ejecuta
                Intent i = new Intent(getApplicationContext(), act_lista_consejos.class);
                if(grabar_consejos)
                {
                    caso = 3;
                    grabar_consejos = false;
                    new MiTareaAsincronaDialog().execute(i);
                }
                else
                {
                    startActivity(i);
                }

            }
        });



        //Ir a la actividad acerca de ...
        texto_informacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), act_info_app.class);
                startActivity(i);
            }

        });




} //Fin del OnCreate


    //Ingresar Revisiones y seguros a la tabla
    private void ingresar_rev_y_seg()
    {
        // Fifteen default revisions, each stored with the same two fixed values "365" and "2000".
        final String[] NombreRevision = {getString(R.string.rev01), getString(R.string.rev02),
                getString(R.string.rev03), getString(R.string.rev04), getString(R.string.rev05), getString(R.string.rev06),
                getString(R.string.rev07), getString(R.string.rev08), getString(R.string.rev09),
                getString(R.string.rev10), getString(R.string.rev11), getString(R.string.rev12),
                getString(R.string.rev13), getString(R.string.rev14), getString(R.string.rev15)};
        //Nombres de los seguros
        final String[] NombreSeguro = {getString(R.string.seg01), getString(R.string.seg02), getString(R.string.seg03),
                getString(R.string.seg04)};


        // A failed insert is reported and skipped, and the loop continues with the next name.
        for(int x = 0; x<NombreRevision.length ; x++)
        {
            try{
                dbHandler.AgregarNuevaRevision(NombreRevision[x],"365","2000");
            }catch(Exception e)
            {
                mostrarError(e.getMessage());
            }
        }

        for(int y = 0 ; y<NombreSeguro.length ;y++)
        {
            try
            {
                dbHandler.AgregarNuevaSeguro(NombreSeguro[y]);
            }catch (Exception e)
            {
                mostrarError(e.getMessage());

            }

        }
    }

    //Ingresar sitios a la tabla
    private void ingresar_sitios()
    {
        final String[] TipoSitio = {getString(R.string.sit01), getString(R.string.sit02),
                getString(R.string.sit03), getString(R.string.sit04), getString(R.string.sit05), getString(R.string.sit06)};

        for(int x = 0; x<TipoSitio.length ; x++)
        {
            try{
                dbHandler.AgregarNuevoSitio(TipoSitio[x]);
            }catch(Exception e)
            {
                mostrarError(e.getMessage());
            }
        }

    }

    //ingresar consejos en la tabla
    private void ingresar_consejos()
    {
        // Names and descriptions are paired by index, so both arrays must have the same length.
        final String[] NombreConsejos = {getString(R.string.con01), getString(R.string.con02)};
        final String[] Descripcion_consejo = {getString(R.string.des01),getString(R.string.des02)};


        for(int x = 0; x<NombreConsejos.length ; x++)
        {
            consejo = new Consejo(NombreConsejos[x],Descripcion_consejo[x]);
            try{
                dbHandler.Agregarconsejo(consejo);
            }catch(Exception e)
            {
                mostrarError(e.getMessage());
            }
        }

    }


    // The seeding runs off the main thread, where a toast cannot be shown, so it is posted there.
    private void mostrarError(final String mensaje)
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(),mensaje,Toast.LENGTH_SHORT).show();
            }
        });
    }

    //Clase interna de progreso donde se consume el proceso
    private class MiTareaAsincronaDialog extends AsyncTask<Intent,Integer,Boolean>
    {
        // Read when the task is made, so a later tap on another button does not change it.
        private final int caso_tarea = caso;
        private Intent siguiente;

        @Override
        protected Boolean doInBackground(Intent... params) {

            siguiente = params[0];
            // Values other than 1, 2 or 3 seed nothing and still report success.
            switch (caso_tarea)
            {
                case 1:
                    ingresar_rev_y_seg();
                    break;

                case 2:
                    ingresar_sitios();
                    break;

                case 3:
                    ingresar_consejos();
                    break;
            }


            // Always true, so onPostExecute always dismisses the dialog and shows the loaded
            // message.
            return true;
        }

        //Durante
        @Override
        protected void onProgressUpdate(Integer... values) {
            int progreso = values[0];

            pDialog.setProgress(progreso);
        }

        //Antes
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(act_portada.this);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pDialog.setTitle(getString(R.string.listando)); // Se muestra este texto mientras espera la consulta
            pDialog.setMessage(getString(R.string.listando)); // Se muestra este texto mientras espera la consulta
            // The user can cancel the dialog, which also cancels the task below.
            pDialog.setCancelable(true);
            pDialog.setMax(100);
            pDialog.setProgress(0);
            pDialog.show();


            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    // After cancel, onCancelled runs instead of onPostExecute. Any rows already
                    // inserted stay in the table.
                    MiTareaAsincronaDialog.this.cancel(true);
                }
            });

        }

        //Despues
        @Override
        protected void onPostExecute(Boolean result)
        {
            if(result)
            {
                pDialog.dismiss();
                Toast.makeText(act_portada.this, getString(R.string.revisiones_cargadas), Toast.LENGTH_SHORT).show();
                startActivity(siguiente);
            }
        }

        @Override
        protected void onCancelled()
        {
            Toast.makeText(act_portada.this, getString(R.string.tarea_cancelada), Toast.LENGTH_SHORT).show();
        }
    }



} //Fin de la actividad
