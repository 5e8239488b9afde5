package com.fenverex.vehicule_care;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for Sitios rows showing name, city and address, department and country, phone and
 * contact.
 */
public class AdapterSitios extends BaseAdapter{
  
    protected Activity activity;
    protected ArrayList<Sitios> items;

    public AdapterSitios(Activity actividad,ArrayList<Sitios> items) {
        this.activity = actividad;
        this.items = items;
    }
    //*******************************************//
    // Primer metodo a ser llamado
    @Override   
    public int getCount() {
        return items.size();
    }
    //*******************************************//
    // Metodo que devuelve cada objeto como un item 
    @Override
    public Object getItem(int pos) {//Valor de la casilla
        return items.get(pos);
    }
    //*******************************************//
    //Devuelve el ID de cada objeto
    @Override
    public long getItemId(int pos) {//Valor del ID
        return items.get(pos).getId_sitio();
    }
    //*******************************************//
    //Metodo mas importante 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {//Se crea la vista (Funcion de inflamiento de layout)
    	View v = convertView;//Se crea un layout de tipo view
 
        // A new row is inflated only when no recycled row is given; otherwise the recycled one is
        // refilled.
        if (convertView == null) {//Si no hay vista
                LayoutInflater Inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//Se crea un inflador del layout que es el que me permite el inflzamiento del layout
                v = Inf.inflate(R.layout.adapter_otros_sitios, null);//Se indica el layout desde donde se va a inflar (adapter_otros_sitios)
        }
 
        // Every text is set on each call, so a recycled row never keeps another site's values.
        Sitios sitios = items.get(position); //Posicion dle objeto en el arreglo a ser procesado
        
        TextView nombre = (TextView) v.findViewById(R.id.tvnombre_sitio);   
        TextView direccion = (TextView) v.findViewById(R.id.tvdireccion_sitio);  
        TextView barrio = (TextView) v.findViewById(R.id.tvbarrio_sitio);  
        TextView telefono = (TextView) v.findViewById(R.id.tvtelefono_sitio);  
        TextView contacto = (TextView) v.findViewById(R.id.tvcontacto_sitio);  
        nombre.setText(sitios.getNombre_sitio());
        // String concatenation turns a null field into the text "null".
        direccion.setText("Adr: "+sitios.getCiudad_sitio()+", "+sitios.getDireccion_sitio());
        barrio.setText(sitios.getDepartamento_sitio()+"/"+sitios.getPais_sitio());
        telefono.setText("Tel: "+sitios.getTelefono_sitio());
        contacto.setText("Contacto: "+sitios.getContacto_sitio());
        return v;
    }
}
