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
 * Adapter for Revision rows: each row shows the name and a bar of how far the revision is along,
 * by date or by kilometres, whichever is further.
 */
public class AdapterRevisiones extends BaseAdapter{
  
    protected Activity activity;
    protected ArrayList<Revision> items;
    double kilometraje_actual=0;
    SimpleDateFormat formato;

    public AdapterRevisiones(Activity actividad,double km_actual ,ArrayList<Revision> items) {
        this.activity = actividad;
        this.items = items;
        kilometraje_actual = km_actual;
        // Day may have one or two digits, month two, year four; one formatter is shared by every
        // getView call.
        formato = new SimpleDateFormat("d/MM/yyyy");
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
        return items.get(pos).getId_rev();
    }
    //*******************************************//
    //Metodo mas importante 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {//Se crea la vista (Funcion de inflamiento de layout)
    	View v = convertView;//Se crea un layout de tipo view
 
        // A new row is inflated only when the list hands no recycled one; a recycled row gets
        // every field set again below.
        if (convertView == null) {//Si no hay vista
                LayoutInflater Inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);//Se crea un inflador del layout que es el que me permite el inflzamiento del layout
                v = Inf.inflate(R.layout.adapter_lista_rev_act, null);//Se indica el layout desde donde se va a inflar (adapter_lista_rev_act)
        }
 
        Revision revision = items.get(position); //Posicion dle objeto en el arreglo a ser procesado
        
        TextView Nombre_Rev = (TextView) v.findViewById(R.id.textView130);   
        ProgressBar BarraAvance = (ProgressBar) v.findViewById(R.id.progressBarRev);
        Nombre_Rev.setText(revision.getNombre_rev());
        
        Calendar cal = Calendar.getInstance();
        double PorcentajeAvanceFecha = 0;
        // If either date fails to parse, the date percentage stays 0 and only kilometres decide
        // the bar.
        try {
        	Date FechaUltRevisionDate = formato.parse(revision.getFecha_ult_rev());//obtengo el objeto fecha a partir del String de fecha de ultima revision
			Date FechaProRevisionDate = formato.parse(revision.getFecha_prox_rev());//obtengo el objeto fecha a parir del String de fecha de la proxima revision
        	double FechaUltRevMilisegundos = FechaUltRevisionDate.getTime();//se obtienen los milisegundos transcurridos de la fecha de Ultima Revision
	        double FechaProRevisionMilisegundos = FechaProRevisionDate.getTime();//se obtienen los milisegundos transcurridos de la fecha de la proxima revision
	        double DeltaTiempoTotal  = (FechaProRevisionMilisegundos - FechaUltRevMilisegundos);//se obtiene la diferencia de tiempo desde la ultima revision y la proxima revision
	        double DeltaTiempoParcial = cal.getTimeInMillis()-FechaUltRevMilisegundos;//se le resta a los milisegundos de hoy, el tiempo de la ultima revision
	        // Example: next revision 100 days after the last, today 25 days after it, gives 25.
	        PorcentajeAvanceFecha     = (DeltaTiempoParcial/DeltaTiempoTotal)*100;
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
        
        // Non-numeric kilometre text throws NumberFormatException here, which this method does not
        // catch.
        double km_prox_rev  = Double.parseDouble(revision.getKm_prox_rev());
        double km_ult_rev  = Double.parseDouble(revision.getKm_ult_rev());
        // Example: last at 10000 km, next at 15000 km, now 12000 km gives (2000 / 5000) * 100 =
        // 40.
        double PorcentajeAvanceKm = ((kilometraje_actual-km_ult_rev)/(km_prox_rev-km_ult_rev))*100;
        double Porcentaje;
        // The larger percentage wins, so the bar fills by whichever limit is reached first.
        if(PorcentajeAvanceKm>PorcentajeAvanceFecha){
        	Porcentaje = PorcentajeAvanceKm;
        }else{
        	Porcentaje = PorcentajeAvanceFecha;
        }
        
        // Capped so an overdue revision shows a full bar; the int cast below truncates, so 39.9
        // shows as 39.
        if(Porcentaje>=100){
        	Porcentaje=100;
        }
        BarraAvance.setVisibility(View.VISIBLE);
        BarraAvance.setProgress((int) Porcentaje);
        // The max equals the cap above, so 100 fills the bar.
        BarraAvance.setMax(100);
 
        return v;
    }
    
}
