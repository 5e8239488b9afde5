package com.fenverex.vehicule_care;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Adapter for Seguro rows; the bar shows only how much time has passed between the last and next
 * dates.
 */
public class AdapterSeguros extends BaseAdapter{
  
    protected Activity activity;
    protected ArrayList<Seguro> items;
    SimpleDateFormat formato;

    public AdapterSeguros(Activity actividad,ArrayList<Seguro> items) {
        this.activity = actividad;
        this.items = items;
        formato = new SimpleDateFormat("d/MM/yyyy");
    }
    //*******************************************//
    // Primer método a ser llamado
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
        return items.get(pos).getId_seg();
    }
    //*******************************************//
    //Método más importante 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {//Se crea la vista (Funcion de inflamiento de layout)
    	View v = convertView;//Se crea un layout de tipo view
 
        if (convertView == null) {//Si no hay vista
                LayoutInflater Inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//Se crea un inflador del layout que es el que me permite el inflzamiento del layout
                // Uses the same row layout and view ids as the revision list.
                v = Inf.inflate(R.layout.adapter_lista_rev_act, null);//Se indica el layout desde donde se va a inflar (adapter_lista_rev_act)
        }
 
        Seguro seguro = items.get(position); //Posicion dle objeto en el arreglo a ser procesado
        
        TextView Nombre = (TextView) v.findViewById(R.id.textView130);   
        ProgressBar BarraAvance = (ProgressBar) v.findViewById(R.id.progressBarRev);
        Nombre.setText(seguro.getNombre_seg());
        
        Calendar cal = Calendar.getInstance();
        long PorcentajeAvance = 0;
        // On a parse failure the progress stays 0 and the bar shows empty.
        try {
        	Date FechaUltRevisionDate = formato.parse(seguro.getFecha_ult_seg());//obtengo el objeto fecha a partir del String de fecha de ultima revision
			Date FechaProRevisionDate = formato.parse(seguro.getFecha_prox_seg());//obtengo el objeto fecha a parir del String de fecha de la proxima revision
        	long FechaUltRevMilisegundos = FechaUltRevisionDate.getTime();//se obtienen los milisegundos transcurridos de la fecha de Ultima Revision
	        long FechaProRevisionMilisegundos = FechaProRevisionDate.getTime();//se obtienen los milisegundos transcurridos de la fecha de la proxima revision
	        long DeltaTiempoTotal  = (FechaProRevisionMilisegundos - FechaUltRevMilisegundos);//se obtiene la diferencia de tiempo desde la ultima revision y la proxima revision
	        long DeltaTiempoParcial = cal.getTimeInMillis()-FechaUltRevMilisegundos;//se le resta a los milisegundos de hoy, el tiempo de la ultima revision
	        // Example: a 30-day span with 15 days gone gives 1296000000 * 100 / 2592000000 = 50;
	        // long division truncates toward zero. A span of no time is due at once: a full bar.
	        PorcentajeAvance     = DeltaTiempoTotal == 0 ? 100 : (DeltaTiempoParcial*100)/DeltaTiempoTotal;//se multiplica antes de dividir para no perder el porcentaje en la division entera
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
        // No cap is applied here, unlike the revision list; the ProgressBar keeps progress within
        // 0 and its max.
        BarraAvance.setVisibility(View.VISIBLE);
        BarraAvance.setProgress((int) PorcentajeAvance);
        BarraAvance.setMax(100);
 
        return v;
    }
    
    
    
    
    
}
