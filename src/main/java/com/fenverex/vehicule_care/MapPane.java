/*
 * Shows a Google map in one of three modes chosen by the opcion_mapa intent extra. In mode "1" a
 * tap places a marker, and a long press confirms it, stores a site at that spot and closes the
 * screen. Mode "2" centres on one stored site found by type and name. Mode "3" shows the current
 * position plus every stored site of one type. onCreate reads the extras, and onCreate and
 * onResume both call setUpMapIfNeeded, which adds markers and click listeners once the map is
 * available. The fields point, punto, marca and sitios carry state between setup, the click
 * handlers and the confirmation dialog.
 */
package com.fenverex.vehicule_care;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class MapPane extends FragmentActivity {
    // Google Map
	GoogleMap googleMap;
	/**
	 * Database helper used to look up sites and, in mode "1", to store the confirmed one.
	 */
	DataBaseCX dbHandler;
	/**
	 * Where the camera centres; setUpMap resets it per mode, and in mode "3" it ends up holding
	 * the last listed site's position.
	 */
	LatLng point;
	/**
	 * Spot saved on confirmation in mode "1": it starts as the current position and follows each
	 * tap.
	 */
	LatLng punto;
	Sitios sitios;
	GPSTracker gps ;
	/**
	 * Last marker added; in mode "1" it is removed before each tap places a new one.
	 */
	Marker marca;
	String opcion_mapa ;
	String nombre_sitio;
	String tipo_sitio;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loading map
        setContentView(R.layout.activity_map_pane);
        sitios = new Sitios();
        dbHandler= new DataBaseCX(this, null, null, 1);
        Intent i = getIntent();
        // The caller must send opcion_mapa, since it is used for comparisons straight away below.
        opcion_mapa = i.getStringExtra("opcion_mapa");
        nombre_sitio=null;
        tipo_sitio = i.getStringExtra("tipo_sitio");
        
        point = getCurrentPosition();
        punto = point;
        if(opcion_mapa.equals("1")){
           nombre_sitio = i.getStringExtra("nombre_sitio");
        }
        if(opcion_mapa.equals("2")){
           nombre_sitio = i.getStringExtra("nombre_sitio");
        }
        // tipo_sitio was already read for every mode above, so mode "3" reads the same value
        // again.
        if(opcion_mapa.equals("3")){
           tipo_sitio = i.getStringExtra("tipo_sitio");
        }
        
        setUpMapIfNeeded();
        
        
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // googleMap stays non-null after the first successful load, so this call and the one in
        // onCreate set the map up at most once.
        setUpMapIfNeeded();
    }

    /**
     * Funcion para validar si es necesario cargar el mapa
     * */
    private void setUpMapIfNeeded() 
    {
        // Se revisa si googleMap es null
        if (googleMap == null) 
        {
            // Try to obtain the map from the SupportMapFragment.
            googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

            // The toast appears on every attempt made while googleMap was still null, whether or
            // not the map then loads.
            Toast.makeText(this,"Habilite el WiFi para cargar el mapa" ,Toast.LENGTH_SHORT ).show();
            if (googleMap != null) 
            {
                setUpMap();
            }
        }
    }
    
    private void setUpMap() 
    {
    	// The camera jumps to zoom 8 at the point, then animates over 3000 ms to the mode's final
    	// zoom: 14 for mode "1", 16 for modes "2" and "3", and 12 otherwise.
    	int levelzomm_inicial=8;
    	int levelzoom_final=12;
    	if(opcion_mapa.equalsIgnoreCase("1")){
    		point = getCurrentPosition();
        	levelzoom_final=14;
        	
    	}   	
    	if(opcion_mapa.equalsIgnoreCase("2")){
    		levelzoom_final=16;
    		try {
    			// If the site is not found or a coordinate string does not parse, the catch shows
    			// the message, and point keeps the position read in onCreate.
    			sitios=dbHandler.BuscarSitioxNombre(tipo_sitio, nombre_sitio);
				point = convertir_double_to_point(Double.parseDouble(sitios.getLat_sitio()),Double.parseDouble(sitios.getLng_sitio()));
			} catch (Exception e) 
			{
				 Toast.makeText(this,e.getMessage() ,Toast.LENGTH_SHORT ).show();
			}
    		
    	}
    	if(opcion_mapa.equalsIgnoreCase("3")){
    		point = getCurrentPosition();
        	levelzoom_final=16;
    	}

    	// Without a position the camera stays where the map starts and no own marker is drawn.
    	if(point!=null){
    	googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, levelzomm_inicial));
        googleMap.animateCamera(CameraUpdateFactory.zoomTo(levelzoom_final), 3000, null);
    	}
                
        // Hue 240 (blue) marks the user's own position; site markers use hue 0 (red).
        if(opcion_mapa.equalsIgnoreCase("1") && point!=null){
        	AgregarMarca(point, "Posicion actual",String.valueOf(point.latitude)+","+String.valueOf(point.longitude), false, "240.0");
        }
        if(opcion_mapa.equalsIgnoreCase("2")){
        	marca=AgregarMarca(point, sitios.getTipo_sitio(),sitios.getNombre_sitio(), false, "0.0");
        } 
        if(opcion_mapa.equalsIgnoreCase("3")){
        	if(point!=null)
        	marca=AgregarMarca(point, "Posicion actual",String.valueOf(point.latitude)+","+String.valueOf(point.longitude), false, "240.0");
        	// A failure while listing or parsing stops the loop at that site and shows one
        	// message; markers added before it stay on the map.
        	try{
        		ArrayList<Sitios> ArregloSitios = new ArrayList<Sitios>();
        		ArregloSitios=dbHandler.Listarsitiosxtipo(tipo_sitio);
        		// Each site overwrites point, sitios and marca, so afterwards they hold the last
        		// site.
        		for (int x=0;x<ArregloSitios.size();x++){
    				sitios=ArregloSitios.get(x);
    				point = convertir_double_to_point(Double.parseDouble(sitios.getLat_sitio()),Double.parseDouble(sitios.getLng_sitio()));
    				marca=AgregarMarca(point, sitios.getTipo_sitio(),sitios.getNombre_sitio(), false, "0.0");
    			}
        	}catch(Exception e){
        		Toast.makeText(this,"No hay sitios ingresados" ,Toast.LENGTH_SHORT ).show();
        	}
        	
        }
        
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng point) {
				EventoClicksencillo(point);
				
			}		
		});
        
        googleMap.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
			@Override
			public void onMapLongClick(LatLng point) {
				EventoClickSostenido(point);
			}
		});
        
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				EventoClickOnMarca(marker);
				// Returning false keeps the map's default reaction, centring on the marker and
				// opening its info window.
				return false;
			}
		});
        
    }

    /**
     * funcion que es ejecutada cuando se hace click al mapa
     * */
    public void EventoClicksencillo(LatLng ubicacion){
    	// In mode "1", each tap swaps the marker for one at the tapped spot, titled with the type
    	// and name, and records the spot in punto for the dialog.
    	if(opcion_mapa.equalsIgnoreCase("1")){
    		if(marca!=null)
        		marca.remove();
    		punto=ubicacion;
    		marca=AgregarMarca(ubicacion, tipo_sitio,nombre_sitio, false, "0.0");
        }
        if(opcion_mapa.equalsIgnoreCase("2")){
        }
        if(opcion_mapa.equalsIgnoreCase("3")){
        }
    }
    
    /**
     * funcion que es ejecutada cuando se hace click SOSTENIDO al mapa
     * */
    public void EventoClickSostenido(LatLng ubicacion){
    	// Only mode "1" reacts to a long press, by asking the user to confirm the spot.
    	if(opcion_mapa.equalsIgnoreCase("1")){
			confirmacion();
        }
        if(opcion_mapa.equalsIgnoreCase("2")){
        }
        if(opcion_mapa.equalsIgnoreCase("3")){
        }
    }
    
    /**
     * funcion que es ejecutada cuando se presiona una MARCA
     * */
    public void EventoClickOnMarca(Marker marker){
    	if(opcion_mapa.equalsIgnoreCase("1")){
    		Toast.makeText(this, "Deje presionado para confirmar ubicacion", Toast.LENGTH_SHORT).show();
        }
        if(opcion_mapa.equalsIgnoreCase("2")){
        	Toast.makeText(this, sitios.getTipo_sitio() +"\n" + sitios.getNombre_sitio() +"\nDir: "+ sitios.getCiudad_sitio() +", "+ sitios.getDireccion_sitio()+"\nTelefono: " + sitios.getTelefono_sitio() , Toast.LENGTH_SHORT).show();
        }
        if(opcion_mapa.equalsIgnoreCase("3")){
        	// A marker counts as the own position only when its coordinates exactly equal a fresh
        	// GPS reading; otherwise its snippet is taken as a site name.
        	if(marker.getPosition().equals(getCurrentPosition())){
        		Toast.makeText(this,"Posicion actual", Toast.LENGTH_SHORT).show();
        	}else{
        		try {
    				// Site markers carry the site name in their snippet, so the name is looked up
    				// again to show full details.
    				sitios=dbHandler.BuscarSitioxNombre(tipo_sitio, marker.getSnippet());
    				Toast.makeText(this,  sitios.getTipo_sitio()+"\n" + sitios.getNombre_sitio() +"\nDir: "+ sitios.getCiudad_sitio() +", "+ sitios.getDireccion_sitio()+"\nTelefono: " + sitios.getTelefono_sitio() , Toast.LENGTH_SHORT).show();
    					
				} catch (Exception e) {
					Toast.makeText(this,e.getMessage(), Toast.LENGTH_SHORT ).show();
				}
        	}
        }
    }

    /**
     * funcion auxiliar para agregar una marca
     * */
    public Marker AgregarMarca(LatLng ubicacion, String titulo, 
    			String textoadicional, boolean arrastrable, String colorS){
    	// colorS must parse as a float hue between 0 and 360; callers pass "0.0" or "240.0".
    	float color = Float.parseFloat(colorS);
    	MarkerOptions opciones = new MarkerOptions();//PARA AGREGAR MARCAR CON INFORMACION PERSONALIZABLE
    	opciones.position(ubicacion);//AGREGAR LUGAR DONDE SE DIBUJARA
	    opciones.title(titulo);//AGREGAR INFO AL GLOBO DE LA MARCA
	    opciones.snippet(textoadicional);//siguiente linea de informacion
	    opciones.draggable(arrastrable);//permitir mover la marca
	    opciones.icon(BitmapDescriptorFactory.defaultMarker(color));//PARA CAMBIAR EL COLOR DE LA MARCA
	    
	    return googleMap.addMarker(opciones);//GUARDAR MARCA EN googleMap
    }
    
    /**
     * Funciones auxiliares para objeto point
     * */  
    
    public double[] convertir_point_to_double(LatLng point){
    	double[] coordenadas={point.latitude,point.longitude}; 	
    	return coordenadas;
    }
    
    public LatLng convertir_double_to_point(double latitud, double longitud){
    	LatLng obj_point = new LatLng(latitud,longitud);
    	return obj_point ;
    }   
    
    public LatLng getCurrentPosition(){
    	// Each call builds a new GPSTracker and replaces gps; when location is unavailable it
    	// prompts for settings and returns null.
    	gps=new GPSTracker(getApplicationContext());
    	//obtener la latitud y longitud
      	LatLng posicion=null;
      	if(gps.canGetLocation()){
      		posicion = convertir_double_to_point(gps.getLatitude(), gps.getLongitude());
      	}else{
      		gps.showSettingsAlert();
      		gps.stopUsingGPS();
      	}
      	return posicion;
    }
     
    public void confirmacion(){
    	AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
		dlgAlert.setMessage("Ubicación correcta?");
		dlgAlert.setTitle("Confirmación");
		
		// Ok stores a site with the type, name and coordinates from punto, then closes the screen.
		dlgAlert.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog , int which) {
				// With no tap and no start position there is no spot to store yet.
				if(opcion_mapa.equalsIgnoreCase("1") && punto!=null){
			    	Sitios sitio = new Sitios(tipo_sitio, nombre_sitio, String.valueOf(punto.latitude), String.valueOf(punto.longitude));
			    	dbHandler.AgregarsitioAux(sitio);
			    	finish();
				}
			}
		});
		
		// Cancel removes the pending marker, while punto keeps its last tapped value until the
		// next tap.
		dlgAlert.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog , int which) {
			
				if(opcion_mapa.equalsIgnoreCase("1")){	
					if(marca!=null)
						marca.remove();
					dialog.cancel();
				}
			}
		});
	    dlgAlert.setCancelable(true);
	    dlgAlert.create().show();
    }
}
