/*
 * Holds one vehicle as a numeric id and strings for plate, make, line, colour, model, chassis,
 * serial, password and mileage, each with a getter and a setter. act_botones reads the mileage
 * from a Vehiculo looked up by id, replaces it through set_kilometraje and passes the same object
 * back to the database handler.
 */
package com.fenverex.vehicule_care;

public class Vehiculo {
    private int _id;
    private String _placa;
    private String _marca;
    private String _linea;
    private String _color;
    private String _modelo;
    private String _chasis;
    private String _serial;
    private String _contrasena;
    /**
     * Mileage is text, and act_botones stores whatever the user typed without checking it, so code
     * that reads it must expect non-numeric or empty values.
     */
    private String _kilometraje;

    public Vehiculo(){

    }

    /**
     * Plate-only form: _id stays 0 and every other field stays null until the setters fill them.
     */
    public Vehiculo(String _placa){
        this._placa=_placa;
    }


    public Vehiculo(int _id, String _placa, String _marca, String _linea, String _color, String _modelo, String _chasis, String _serial,
                    String _contrasena, String _kilometraje){
        this._id=_id;
        this._placa=_placa;
        this._marca=_marca;
        this._linea=_linea;
        this._color=_color;
        this._modelo=_modelo;
        this._chasis=_chasis;
        this._serial=_serial;
        this._contrasena=_contrasena;
        this._kilometraje=_kilometraje;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int  _id) {
        this._id = _id;
    }

    public String get_placa() {
        return _placa;
    }

    public void set_placa(String _placa) {
        this._placa = _placa;
    }

    public String get_marca() {
        return _marca;
    }

    public void set_marca(String _marca) {
        this._marca = _marca;
    }

    public String get_linea() {
        return _linea;
    }

    public void set_linea(String _linea) {
        this._linea = _linea;
    }

    public String get_color() {
        return _color;
    }

    public void set_color(String _color) {
        this._color = _color;
    }

    public String get_modelo() {
        return _modelo;
    }

    public void set_modelo(String _modelo) {
        this._modelo = _modelo;
    }

    public String get_chasis() {
        return _chasis;
    }

    public void set_chasis(String _chasis) {
        this._chasis = _chasis;
    }

    public String get_serial() {
        return _serial;
    }

    public void set_serial(String _serial) {
        this._serial = _serial;
    }

    public String get_contrasena() {
        return _contrasena;
    }

    public void set_contrasena(String _contrasena) {
        this._contrasena = _contrasena;
    }

    public String get_kilometraje() {
        return _kilometraje;
    }

    public void set_kilometraje(String _kilometraje) {
        this._kilometraje = _kilometraje;
    }

    /**
     * Returns the plate, so a vehicle shown as text appears as its plate, or as "null" when it was
     * built with the no-argument constructor.
     */
    @Override
    public String toString() {
        return this._placa;
    }
}
