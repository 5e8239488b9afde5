/*
 * Holds a tip with a name and a description. The three-argument constructor also sets its id; the
 * two-argument form leaves the id at 0.
 */
package com.fenverex.vehicule_care;

public class Consejo {

	private int id_consejo;
    private String nombre_consejo;
    private String descripcion_consejo;

    public Consejo() {

    }

    public Consejo(int id_consejo, String nombre_consejo, String descripcion_consejo) {
    	this.id_consejo = id_consejo;
    	this.nombre_consejo = nombre_consejo;
    	this.descripcion_consejo =descripcion_consejo;
    }

    public Consejo(String nombre_consejo, String descripcion_consejo) {
    	this.nombre_consejo = nombre_consejo;
    	this.descripcion_consejo= descripcion_consejo;
    }

    public int getId_consejo() {
        return id_consejo;
    }

    public String getNombre_consejo() {
        return nombre_consejo;
    }
    
    public String getDescripcion_consejo() {
        return descripcion_consejo;
    }
    
    /**
     * Puts the name, a colon and the description on the next line, so a null field prints as
     * "null".
     */
    @Override
    public String toString(){//Usa como representacions de una instancia de un objeto un String
        return nombre_consejo+":\n"+descripcion_consejo;
    }
}
