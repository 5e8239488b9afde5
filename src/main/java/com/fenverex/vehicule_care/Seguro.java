/*
 * Holds one insurance record: a numeric id plus strings for the name, time interval, vehicle id,
 * last date and place, number, company, next date, description, calendar event id and plate. The
 * constructors fill growing subsets of these fields. Only the plate and the event id have setters,
 * so the other values are fixed once built, and toString exposes just the name.
 */
package com.fenverex.vehicule_care;

public class Seguro {

    private int id_seg;
    private String nombre_seg;
    /**
     * The interval and the dates are stored as raw text with no format check, so callers must
     * parse them themselves.
     */
    private String delta_tiempo_seg;
    private String id_veh;
    private String fecha_ult_seg;
    private String lugar_ult_seg;
    private String numero_seg;
    private String compania_seg;
    private String fecha_prox_seg;
    private String descripcion_seg;
    private String id_event_seg;
    private String placa;

    public Seguro() {

    }

    /**
     * Sets only the id, name and interval; every other field, including id_veh, stays null.
     */
    public Seguro(int id_seg, String nombre_seg, String delta_tiempo_seg) {
        this.id_seg = id_seg;
        this.nombre_seg = nombre_seg;
        this.delta_tiempo_seg = delta_tiempo_seg;
    }

    /**
     * Gives back nombre_seg alone. This is null for an object from the no-argument constructor, so
     * concatenating such an object yields the text "null".
     */
    @Override
    public String toString() {
        return this.nombre_seg;
    }

    /**
     * Unlike Revision, id_veh comes after the name here, followed by delta_tiempo_seg, which
     * reverses the field order. All the arguments are Strings, so a swap compiles without warning.
     * id_event_seg and placa remain null.
     */
    public Seguro(int id_seg, String nombre_seg, String id_veh, String delta_tiempo_seg, String fecha_ult_seg, String lugar_ult_seg,
                  String numero_seg, String compania_seg, String fecha_prox_seg, String descripcion_seg) {
        this.id_seg = id_seg;
        this.nombre_seg = nombre_seg;
        this.id_veh = id_veh;
        this.delta_tiempo_seg = delta_tiempo_seg;
        this.fecha_ult_seg = fecha_ult_seg;
        this.lugar_ult_seg = lugar_ult_seg;
        this.numero_seg = numero_seg;
        this.compania_seg = compania_seg;
        this.fecha_prox_seg = fecha_prox_seg;
        this.descripcion_seg = descripcion_seg;
    }

    /**
     * Adds id_event_seg in third position, between nombre_seg and id_veh, pushing every later
     * argument one slot along.
     */
    public Seguro(int id_seg, String nombre_seg, String id_event_seg, String id_veh, String delta_tiempo_seg, String fecha_ult_seg, String lugar_ult_seg,
                  String numero_seg, String compania_seg, String fecha_prox_seg, String descripcion_seg) {
        this.id_seg = id_seg;
        this.nombre_seg = nombre_seg;
        this.id_event_seg = id_event_seg;
        this.id_veh = id_veh;
        this.delta_tiempo_seg = delta_tiempo_seg;
        this.fecha_ult_seg = fecha_ult_seg;
        this.lugar_ult_seg = lugar_ult_seg;
        this.numero_seg = numero_seg;
        this.compania_seg = compania_seg;
        this.fecha_prox_seg = fecha_prox_seg;
        this.descripcion_seg = descripcion_seg;
    }

    /**
     * Fills all twelve fields, with placa inserted right after id_veh.
     */
    public Seguro(int id_seg, String nombre_seg, String id_event_seg, String id_veh, String placa, String delta_tiempo_seg, String fecha_ult_seg,
                  String lugar_ult_seg, String numero_seg, String compania_seg, String fecha_prox_seg, String descripcion_seg) {
        this.id_seg = id_seg;
        this.nombre_seg = nombre_seg;
        this.id_event_seg = id_event_seg;
        this.id_veh = id_veh;
        this.placa = placa;
        this.delta_tiempo_seg = delta_tiempo_seg;
        this.fecha_ult_seg = fecha_ult_seg;
        this.lugar_ult_seg = lugar_ult_seg;
        this.numero_seg = numero_seg;
        this.compania_seg = compania_seg;
        this.fecha_prox_seg = fecha_prox_seg;
        this.descripcion_seg = descripcion_seg;
    }

    public int getId_seg() {
        return id_seg;
    }

    public String getNombre_seg() {
        return nombre_seg;
    }

    public String getId_event_seg() {
        return id_event_seg;
    }

    public String getId_veh() {
        return id_veh;
    }

    public String getDelta_tiempo_seg() {
        return delta_tiempo_seg;
    }

    public String getFecha_ult_seg() {
        return fecha_ult_seg;
    }

    public String getLugar_ult_seg() {
        return lugar_ult_seg;
    }

    public String getNumero_seg() {
        return numero_seg;
    }

    public String getCompania_seg() {
        return compania_seg;
    }

    public String getFecha_prox_seg() {
        return fecha_prox_seg;
    }

    public String getDescripcion_seg() {
        return descripcion_seg;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    /**
     * The only way to add an event id to an object built without one; it also replaces an existing
     * id.
     */
    public void setId_event_seg(String id_event_seg) {
        this.id_event_seg = id_event_seg;
    }
}
