/*
 * Holds one maintenance revision record as plain values: a numeric id plus strings for the name,
 * the time and kilometre intervals, the vehicle id, details of the last revision, the next due
 * date and kilometres, a description, a calendar event id and a plate. Each constructor fills a
 * different subset and leaves the rest null, or id 0. Only the calendar event id and the plate can
 * change afterwards, through their setters, so every other value must be supplied when the object
 * is built.
 */
package com.fenverex.vehicule_care;

public class Revision {
    private int id_rev;
    private String nombre_rev;
    /**
     * Intervals, kilometre counts and dates are all kept as text, and nothing here parses or
     * range-checks them, so callers must convert them before any arithmetic or comparison.
     */
    private String delta_tiempos_rev;
    private String delta_km;
    private String id_veh;
    private String fecha_ult_rev;
    private String lugar_ult_rev;
    private String km_ult_rev;
    private String marca_producto_usado;
    private String fecha_prox_rev;
    private String km_prox_rev;
    private String descripcion_rev;
    private String id_event_calendar;
    private String placa;

    public Revision() {

    }

    public Revision(int id_rev, String nombre_rev){
        this.id_rev=id_rev;
        this.nombre_rev=nombre_rev;
    }

    public Revision(int id_rev, String nombre_rev, String delta_tiempos_rev, String delta_km){
        this.id_rev=id_rev;
        this.nombre_rev=nombre_rev;
        this.delta_tiempos_rev=delta_tiempos_rev;
        this.delta_km=delta_km;
    }

    /**
     * Leaves id_rev at its default 0, and there is no setter for it, so an object built here keeps
     * id 0 for its whole life.
     */
    public Revision(String nombre_rev, String delta_tiempos_rev, String delta_km){
        this.nombre_rev=nombre_rev;
        this.delta_tiempos_rev=delta_tiempos_rev;
        this.delta_km=delta_km;
    }

    /**
     * The String parameters are positional and in a different order from the field list, with
     * id_veh second, before nombre_rev. Swapping two arguments still compiles and silently stores
     * values in the wrong fields. id_event_calendar and placa stay null.
     */
    public Revision(int id_rev,String id_veh, String nombre_rev, String delta_tiempos_rev, String delta_km, String fecha_ult_rev,
                    String lugar_ult_rev, String km_ult_rev, String marca_producto_usado, String fecha_prox_rev, String km_prox_rev,
                    String descripcion_rev) {
        this.id_rev = id_rev;
        this.id_veh = id_veh;
        this.nombre_rev = nombre_rev;
        this.delta_tiempos_rev = delta_tiempos_rev;
        this.delta_km = delta_km;
        this.fecha_ult_rev = fecha_ult_rev;
        this.lugar_ult_rev = lugar_ult_rev;
        this.km_ult_rev = km_ult_rev;
        this.marca_producto_usado = marca_producto_usado;
        this.fecha_prox_rev = fecha_prox_rev;
        this.km_prox_rev = km_prox_rev;
        this.descripcion_rev = descripcion_rev;
    }

    /**
     * Same as the previous constructor but with id_event_calendar inserted right after id_rev,
     * which shifts every later String argument one place. placa stays null until setPlaca is
     * called.
     */
    public Revision(int id_rev, String id_event_calendar, String id_veh, String nombre_rev, String delta_tiempos_rev, String delta_km,
                    String fecha_ult_rev, String lugar_ult_rev, String km_ult_rev, String marca_producto_usado, String fecha_prox_rev,
                    String km_prox_rev, String descripcion_rev) {
        this.id_rev = id_rev;
        this.id_event_calendar = id_event_calendar;
        this.id_veh = id_veh;
        this.nombre_rev = nombre_rev;
        this.delta_tiempos_rev = delta_tiempos_rev;
        this.delta_km = delta_km;
        this.fecha_ult_rev = fecha_ult_rev;
        this.lugar_ult_rev = lugar_ult_rev;
        this.km_ult_rev = km_ult_rev;
        this.marca_producto_usado = marca_producto_usado;
        this.fecha_prox_rev = fecha_prox_rev;
        this.km_prox_rev = km_prox_rev;
        this.descripcion_rev = descripcion_rev;
    }

    /**
     * Fills all fourteen fields. placa sits between id_veh and nombre_rev, so a caller moving from
     * the thirteen-argument form must insert it there rather than at the end.
     */
    public Revision(int id_rev,String id_event_calendar, String id_veh,String placa, String nombre_rev, String delta_tiempos_rev, String delta_km, String fecha_ult_rev,
                    String lugar_ult_rev, String km_ult_rev, String marca_producto_usado, String fecha_prox_rev, String km_prox_rev,
                    String descripcion_rev) {
        this.id_rev = id_rev;
        this.id_event_calendar = id_event_calendar;
        this.id_veh = id_veh;
        this.placa = placa;
        this.nombre_rev = nombre_rev;
        this.delta_tiempos_rev = delta_tiempos_rev;
        this.delta_km = delta_km;
        this.fecha_ult_rev = fecha_ult_rev;
        this.lugar_ult_rev = lugar_ult_rev;
        this.km_ult_rev = km_ult_rev;
        this.marca_producto_usado = marca_producto_usado;
        this.fecha_prox_rev = fecha_prox_rev;
        this.km_prox_rev = km_prox_rev;
        this.descripcion_rev = descripcion_rev;
    }

    public int getId_rev() {
        return id_rev;
    }

    public String getId_veh() {
        return id_veh;
    }

    public String getNombre_rev() {
        return nombre_rev;
    }

    public String getDelta_tiempos_rev() {
        return delta_tiempos_rev;
    }

    public String getDelta_km() {
        return delta_km;
    }

    public String getFecha_ult_rev() {
        return fecha_ult_rev;
    }

    public String getLugar_ult_rev() {
        return lugar_ult_rev;
    }

    public String getKm_ult_rev() {
        return km_ult_rev;
    }

    public String getMarca_producto_usado() {
        return marca_producto_usado;
    }

    public String getFecha_prox_rev() {
        return fecha_prox_rev;
    }

    public String getKm_prox_rev() {
        return km_prox_rev;
    }

    public String getDescripcion_rev() {
        return descripcion_rev;
    }

    public String getId_event_calendar() {
        return id_event_calendar;
    }

    /**
     * One of only two mutators; it attaches or replaces the event id without rebuilding the
     * object.
     */
    public void setId_event_calendar(String id_event_calendar) {
        this.id_event_calendar = id_event_calendar;
    }

    public String getPlaca() {
        return placa;
    }

    /**
     * Returns only the name, so any text form of a Revision shows nombre_rev. For an object from
     * the no-argument constructor this is null, and concatenating it yields the text "null".
     */
    @Override
    public String toString() {
        return this.nombre_rev;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }
}
