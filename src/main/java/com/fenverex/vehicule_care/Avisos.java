/*
 * Holds three reminder settings, all kept as strings, filled in once by the three-argument
 * constructor and read back through getters; with no setters, a changed value needs a new
 * instance.
 */
package com.fenverex.vehicule_care;

public class Avisos {
    private String dias_antes_recordatorio;
    private String frec_dias_recordatorio;
    private String frec_dias_actualizar_km;
    
    public Avisos() {
    }

    public Avisos(String dias_antes_recordatorio, String frec_dias_recordatorio, String frec_dias_actualizar_km) {
    	this.dias_antes_recordatorio = dias_antes_recordatorio;
    	this.frec_dias_recordatorio = frec_dias_recordatorio;
    	this.frec_dias_actualizar_km=frec_dias_actualizar_km;
    }

	public String getDias_antes_recordatorio() {
		return dias_antes_recordatorio;
	}

	public String getFrec_dias_recordatorio() {
		return frec_dias_recordatorio;
	}

	public String getFrec_dias_actualizar_km() {
		return frec_dias_actualizar_km;
	}
}
