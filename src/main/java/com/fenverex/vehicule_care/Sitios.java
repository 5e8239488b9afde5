/*
 * Describes a place as strings for type, name, coordinates, country, department, city, address,
 * phone and contact, plus an int id. The constructors cover a map-point form with type, name and
 * coordinates, a name-only form and two full forms. Latitude, longitude and id can change later
 * through setters, and toString shows the name.
 */
package com.fenverex.vehicule_care;

public class Sitios {
    private String nombre_sitio;
    private String tipo_sitio;
    /**
     * Coordinates are text, not numbers, so anything that plots them must parse them and cope with
     * a null or malformed value.
     */
    private String lat_sitio;
    private String lng_sitio;
    private String pais_sitio;
    private String departamento_sitio;
    private String ciudad_sitio;
    private String direccion_sitio;
    private String telefono_sitio;
    private String contacto_sitio;
    private int id_sitio;

    public Sitios() {

    }

    /**
     * Takes tipo_sitio before nombre_sitio, the reverse of the field order. The address fields
     * stay null and id_sitio stays 0.
     */
    public Sitios(String tipo_sitio, String nombre_sitio, String lat_sitio, String lng_sitio) {
        this.tipo_sitio = tipo_sitio;
        this.nombre_sitio = nombre_sitio;
        this.lat_sitio = lat_sitio;
        this.lng_sitio = lng_sitio;
    }

    public Sitios(String nombre_sitio) {
        this.nombre_sitio = nombre_sitio;
    }

    @Override
    public String toString() {
        return this.nombre_sitio;
    }

    /**
     * No coordinates are passed in, so latitude and longitude fall back to the two fixed strings
     * below. Every place made here therefore starts at the same point until setLat_sitio and
     * setLng_sitio replace them, and id_sitio stays 0 until setId_sitio is called.
     */
    public Sitios(String tipo_sitio, String nombre_sitio, String pais_sitio, String departamento_sitio, String ciudad_sitio,
                  String direccion_sitio, String telefono_sitio, String contacto_sitio) {
        this.tipo_sitio = tipo_sitio;
        this.nombre_sitio = nombre_sitio;
        this.pais_sitio = pais_sitio;
        this.departamento_sitio = departamento_sitio;
        this.ciudad_sitio = ciudad_sitio;
        this.direccion_sitio = direccion_sitio;
        this.telefono_sitio = telefono_sitio;
        this.contacto_sitio = contacto_sitio;
        this.lat_sitio = "4.8132833";
        this.lng_sitio = "-75.6894244";
    }

    public void setId_sitio(int id_sitio) {
        this.id_sitio = id_sitio;
    }

    /**
     * Full form: it takes coordinates and id straight from the caller, with lat_sitio and
     * lng_sitio after contacto_sitio and the id last.
     */
    public Sitios(String tipo_sitio, String nombre_sitio, String pais_sitio, String departamento_sitio, String ciudad_sitio,
                  String direccion_sitio, String telefono_sitio, String contacto_sitio, String lat_sitio, String lng_sitio, int id_sitio) {
        this.tipo_sitio = tipo_sitio;
        this.nombre_sitio = nombre_sitio;
        this.pais_sitio = pais_sitio;
        this.departamento_sitio = departamento_sitio;
        this.ciudad_sitio = ciudad_sitio;
        this.direccion_sitio = direccion_sitio;
        this.telefono_sitio = telefono_sitio;
        this.contacto_sitio = contacto_sitio;
        this.lat_sitio = lat_sitio;
        this.lng_sitio = lng_sitio;
        this.id_sitio = id_sitio;
    }

    public String getTipo_sitio() {
        return tipo_sitio;
    }

    public String getNombre_sitio() {
        return nombre_sitio;
    }

    public String getPais_sitio() {
        return pais_sitio;
    }

    public String getCiudad_sitio() {
        return ciudad_sitio;
    }

    public String getDireccion_sitio() {
        return direccion_sitio;
    }

    public String getDepartamento_sitio() {
        return departamento_sitio;
    }

    public String getTelefono_sitio() {
        return telefono_sitio;
    }

    public String getContacto_sitio() {
        return contacto_sitio;
    }

    public String getLat_sitio() {
        return lat_sitio;
    }

    public String getLng_sitio() {
        return lng_sitio;
    }

    public int getId_sitio() {
        return id_sitio;
    }

    /**
     * Each setter replaces one coordinate only. Calling just one of them leaves the other at its
     * previous value, for example still the default from the eight-argument constructor.
     */
    public void setLat_sitio(String lat_sitio) {
        this.lat_sitio = lat_sitio;
    }

    public void setLng_sitio(String lng_sitio) {
        this.lng_sitio = lng_sitio;
    }
}
