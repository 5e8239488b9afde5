package com.fenverex.vehicule_care;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * One SQLiteOpenHelper owns every table of the app. Every method opens the database through the
 * helper and closes it before returning, so no connection or cursor handed out here outlives the
 * call. Table and column names are stored in the file on each device. onCreate only runs when the
 * file does not exist, so renaming one of these constants leaves installed databases without the
 * renamed table or column until DATABASE_VERSION is raised.
 */
public class DataBaseCX extends SQLiteOpenHelper{

    // variables globales de la clase declaracion todos los valores d elas columnas de la db
    private static final String DATABASE_NAME="vehiculo.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file. Raising it makes
     * onUpgrade run on devices that already have the database, while new installs only run
     * onCreate.
     */
    private static final  int DATABASE_VERSION=1;
    //tablas de mi db
    private static final String TABLA_VEHICULO="tabla_info_vehiculo";
    private static final String TABLA_REVISIONES="tabla_revisiones";
    private static final String TABLA_LISTA_REV="tabla_lista_revisiones";
    private static final String TABLA_SEGUROS="tabla_seguros";
    private static final String TABLA_LISTA_SEG="Listadodeseguros";
    private static final String TABLA_SITIOS="tabla_sitios";
    private static final String TABLA_SITIOSAUX="tabla_sitios_aux";
    private static final String TABLA_AVISOS="tabla_avisos";
    private static final String TABLA_LISTA_SIT="Listadodesitios";
    private static final String TABLA_CONSEJOS = "tabla_consejos";
    //Vehiculos
    //vehiculo
    private static final String COLUMN_ID_VEH="_id";
    private static final String COLUMN_PLACA="placa";
    private static final String COLUMN_MARCA="marca";
    private static final String COLUMN_LINEA="linea";
    private static final String COLUMN_COLOR="color";
    private static final String COLUMN_MODELO="modelo";
    private static final String COLUMN_CHASIS="chasis";
    private static final String COLUMN_SERIAL="serial";
    private static final String COLUMN_CONTRASENA="contrasena";
    private static final String COLUMN_KILOMETRAJE="kilometraje";
    //Revisiones
    private static final String COLUMN_ID_REV="lista_rev_id";
    private static final String COLUMN_EVENT_ID_REV="event_id_rev";
    private static final String COLUMN_NOMBRE_REV="lista_nombre_rev";
    private static final String COLUMN_DELTA_KM="delta_km";
    private static final String COLUMN_DELTA_TIEMPO_REV="delta_tiempo_rev";
    private static final String COLUMN_FECHA_ULT_REV="fecha_ult_rev";
    private static final String COLUMN_LUGAR_ULT_REV="lugar_ult_rev";
    private static final String COLUMN_KM_ULT_REV="km_ult_rev";
    private static final String COLUMN_MARCA_PRODUCTO_ULT_REV="marca_producto_ult_rev";
    private static final String COLUMN_FECHA_PRO_REV="fecha_pro_rev";
    private static final String COLUMN_KM_PRO_REV="km_pro_rev";
    private static final String COLUMN_DESCRIPCION_REV="descripcion_rev";
    //Seguros
    private static final String COLUMN_ID_SEG="lista_seg_id";
    private static final String COLUMN_ID_EVENTO_SEG="id_event_seg";
    private static final String COLUMN_NOMBRE_SEG="lista_nombre_seg";
    private static final String COLUMN_DELTA_TIEMPO_SEG="delta_tiempo_seg";
    private static final String COLUMN_FECHA_ULT_SEG="fecha_ult_seg";
    private static final String COLUMN_LUGAR_ULT_SEG="lugar_ult_seg";
    private static final String COLUMN_NUMERO_ULT_SEG="numero_seg";
    private static final String COLUMN_COMPANIA_SEG="compania_ult_seg";
    private static final String COLUMN_FECHA_PRO_SEG="fecha_pro_seg";
    private static final String COLUMN_DESCRIPCION_SEG="descripcion_seg";
    //tabla sitios
    private static final String COLUMN_ID_SITIO="sitios_id";
    private static final String COLUMN_TIPO_SITIO="sitios_tipo";
    private static final String COLUMN_NOMBRE_SITIO="sitios_nombre";
    private static final String COLUMN_PAIS_SITIO="sitios_pais";
    private static final String COLUMN_DEPARTAMENTO_SITIO="sitios_departamento";
    private static final String COLUMN_CIUDAD_SITIO="sitios_ciudad";
    private static final String COLUMN_DIRECCION_SITIO="sitios_direccion";
    private static final String COLUMN_TELEFONO_SITIO="sitios_telefono";
    private static final String COLUMN_CONTACTO_SITIO="sitios_contacto";
    private static final String COLUMN_LAT_SITIO="sitios_lat_mapa";
    private static final String COLUMN_LNG_SITIO="sitios_lng_mapa";
    //Avisos
    private static final String COLUMN_DIAS_ANTES_AVISO="dias_antes_aviso";
    private static final String COLUMN_FREC_DIAS_RECORDATORIO="frec_dias_recordatorio";
    private static final String COLUMN_FREC_DIAS_ACTUALIZAR_KM="frec_dias_actualizar_km";
    //Consejos
    private static final String COLUMN_ID_CON="id_consejio";
    private static final String COLUMN_NOMBRE_CON="nomnre_consejo";
    private static final String COLUMN_DESCRIP_CON="descripcion_consejo";


    /**
     * The name and version arguments are not used. The helper always opens vehiculo.db at
     * DATABASE_VERSION, whatever the caller passes.
     */
    public DataBaseCX(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, DATABASE_NAME, factory,DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // placa has no UNIQUE constraint, so two vehicles may share a plate. The update, delete
        // and search-by-plate methods then act on all of them, or read only the first one.
        String TablaVehiculo="CREATE TABLE "+TABLA_VEHICULO+"("+
                COLUMN_ID_VEH+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                COLUMN_PLACA+" TEXT, "+
                COLUMN_MARCA+" TEXT, "+
                COLUMN_LINEA+" TEXT, "+
                COLUMN_COLOR+" TEXT, "+
                COLUMN_MODELO+" TEXT, "+
                COLUMN_CHASIS+" TEXT, "+
                COLUMN_SERIAL+" TEXT, "+
                COLUMN_KILOMETRAJE+" REAL, "+
                COLUMN_CONTRASENA+" TEXT "+
                ");";
        db.execSQL(TablaVehiculo);

        // This table has no primary key. lista_rev_id is a plain INTEGER copied from the Revision
        // object, so several rows may hold the same value. The _id column is TEXT here, unlike the
        // INTEGER key of the vehicle table, and it holds the owning vehicle's id as text.
        String TabladeRevisiones="CREATE TABLE "+TABLA_REVISIONES+"("+
                COLUMN_ID_REV+" INTEGER, "+
                COLUMN_EVENT_ID_REV+" TEXT, "+
                COLUMN_ID_VEH+" TEXT, "+
                COLUMN_PLACA+" TEXT, "+
                COLUMN_NOMBRE_REV+" TEXT, "+
                COLUMN_DELTA_TIEMPO_REV+" TEXT, "+
                COLUMN_DELTA_KM+" TEXT, "+
                COLUMN_FECHA_ULT_REV+" TEXT, "+
                COLUMN_LUGAR_ULT_REV+" TEXT, "+
                COLUMN_KM_ULT_REV+" TEXT, "+
                COLUMN_MARCA_PRODUCTO_ULT_REV+" TEXT, "+
                COLUMN_FECHA_PRO_REV+" TEXT, "+
                COLUMN_KM_PRO_REV+" TEXT, "+
                COLUMN_DESCRIPCION_REV+" TEXT "+
                ");";
        db.execSQL(TabladeRevisiones);

        // This is the catalogue of revision types. Its id comes from AUTOINCREMENT, and
        // ListarRevisiones returns the rows in id order, which is the order they were inserted.
        String TabladeListaRev="CREATE TABLE "+TABLA_LISTA_REV+"("+
                COLUMN_ID_REV+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                COLUMN_NOMBRE_REV+" TEXT, "+
                COLUMN_DELTA_TIEMPO_REV+" TEXT, "+
                COLUMN_DELTA_KM+" TEXT "+
                ");";
        db.execSQL(TabladeListaRev);

        // Like the revisions table, it has no primary key and no uniqueness. A row is located by
        // plate or vehicle id together with the insurance name.
        String TabladeSeguros="CREATE TABLE "+TABLA_SEGUROS+"("+
                COLUMN_ID_SEG+" INTEGER, "+
                COLUMN_NOMBRE_SEG+" TEXT, "+
                COLUMN_ID_EVENTO_SEG+" TEXT, "+
                COLUMN_ID_VEH+" TEXT, "+
                COLUMN_PLACA+" TEXT, "+
                COLUMN_DELTA_TIEMPO_SEG+" TEXT, "+
                COLUMN_FECHA_ULT_SEG+" TEXT, "+
                COLUMN_LUGAR_ULT_SEG+" TEXT, "+
                COLUMN_NUMERO_ULT_SEG+" TEXT, "+
                COLUMN_COMPANIA_SEG+" TEXT, "+
                COLUMN_FECHA_PRO_SEG+" TEXT, "+
                COLUMN_DESCRIPCION_SEG+" TEXT "+
                ");";
        db.execSQL(TabladeSeguros);

        // This id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the SQLite rowid.
        // AgregarNuevaSeguro leaves it out, and SQLite assigns the largest id plus one. For
        // example, with ids 1, 2 and 3, deleting 3 and inserting again reuses 3. The AUTOINCREMENT
        // tables never hand out a deleted id again.
        String TabladeListadeSeg="CREATE TABLE "+TABLA_LISTA_SEG+"("+
                COLUMN_ID_SEG+" INTEGER PRIMARY KEY, "+
                COLUMN_NOMBRE_SEG+" TEXT, "+
                COLUMN_DELTA_TIEMPO_SEG+" TEXT "+
                ");";
        db.execSQL(TabladeListadeSeg);

        // sitios_id is a plain INTEGER taken from the Sitios object, not generated here. Latitude
        // and longitude are stored as TEXT and come back exactly as they were written.
        String TabladeSitios="CREATE TABLE "+TABLA_SITIOS+"("+
                COLUMN_ID_SITIO+" INTEGER, "+
                COLUMN_TIPO_SITIO+" TEXT, "+
                COLUMN_NOMBRE_SITIO+" TEXT, "+
                COLUMN_PAIS_SITIO+" TEXT, "+
                COLUMN_DEPARTAMENTO_SITIO+" TEXT, "+
                COLUMN_CIUDAD_SITIO+" TEXT, "+
                COLUMN_DIRECCION_SITIO+" TEXT, "+
                COLUMN_TELEFONO_SITIO+" TEXT, "+
                COLUMN_CONTACTO_SITIO+" TEXT, "+
                COLUMN_LAT_SITIO+" TEXT, "+
                COLUMN_LNG_SITIO+" TEXT "+
                ");";
        db.execSQL(TabladeSitios);

        // This table keeps only type, name and coordinates, with no id. Rows are found and removed
        // by type plus name.
        String TabladeSitiosAux="CREATE TABLE "+TABLA_SITIOSAUX+"("+
                COLUMN_TIPO_SITIO+" TEXT, "+
                COLUMN_NOMBRE_SITIO+" TEXT, "+
                COLUMN_LAT_SITIO+" TEXT, "+
                COLUMN_LNG_SITIO+" TEXT "+
                ");";
        db.execSQL(TabladeSitiosAux);

        // This is the catalogue of site types. Its AUTOINCREMENT id only sets the order in which
        // ListarSitios returns the types.
        String TabladeListaSit="CREATE TABLE "+TABLA_LISTA_SIT+"("+
                COLUMN_ID_SITIO+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                COLUMN_TIPO_SITIO+" TEXT "+
                ");";
        db.execSQL(TabladeListaSit);

        // The table is created empty and receives exactly one row just below. No method shown
        // inserts or deletes rows in it, so VerAvisoGuardado always has a row to read.
        String TabladeAvisos="CREATE TABLE "+TABLA_AVISOS+"("+
                COLUMN_DIAS_ANTES_AVISO+" TEXT, "+
                COLUMN_FREC_DIAS_RECORDATORIO+" TEXT, "+
                COLUMN_FREC_DIAS_ACTUALIZAR_KM+" TEXT "+
                ");";
        db.execSQL(TabladeAvisos);

        // These are the seeded defaults, stored as text: warn 30 days before, remind every 5 days,
        // and ask for a mileage update every 30 days.
        ContentValues values=new ContentValues();
        values.put(COLUMN_DIAS_ANTES_AVISO,"30");
        values.put(COLUMN_FREC_DIAS_RECORDATORIO,"5");
        values.put(COLUMN_FREC_DIAS_ACTUALIZAR_KM,"30");
        // The insert goes through the same db handle that onCreate received, so the row is created
        // together with the tables.
        db.insert(TABLA_AVISOS,null,values);
        values.clear();

        String TabladeConsejos="CREATE TABLE "+TABLA_CONSEJOS+"("+
                COLUMN_ID_CON+" INTEGER PRIMARY KEY AUTOINCREMENT, "+
                COLUMN_NOMBRE_CON+" TEXT, "+
                COLUMN_DESCRIP_CON+" TEXT "+
                ");";
        db.execSQL(TabladeConsejos);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int OldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+TABLA_VEHICULO);
        db.execSQL("DROP TABLE IF EXISTS "+TABLA_REVISIONES);
        db.execSQL("DROP TABLE IF EXISTS "+TABLA_SEGUROS);
        db.execSQL("DROP TABLE IF EXISTS "+TABLA_SITIOS);
        db.execSQL("DROP TABLE IF EXISTS "+TABLA_LISTA_SEG);
        db.execSQL("DROP TABLE IF EXISTS "+TABLA_LISTA_REV);
        db.execSQL("DROP TABLE IF EXISTS "+TABLA_LISTA_SIT);
        db.execSQL("DROP TABLE IF EXISTS "+TABLA_SITIOSAUX);
        db.execSQL("DROP TABLE IF EXISTS "+TABLA_CONSEJOS);
        db.execSQL("DROP TABLE IF EXISTS "+TABLA_AVISOS);
        onCreate(db);
    }

    //Metodos CRUD
    //metodos vehiculos
    public void Agregarvehiculo(Vehiculo vehiculo) throws Exception{

        //coloco todos los datos del objeto a agregar en un objeto content values
        ContentValues values=new ContentValues();
        // The vehicle id is not put in the values because AUTOINCREMENT assigns it.
        // SQLiteDatabase.insert returns -1 when a write fails instead of throwing, and that result
        // is not checked here.
        values.put(COLUMN_PLACA, vehiculo.get_placa());
        values.put(COLUMN_MARCA, vehiculo.get_marca());
        values.put(COLUMN_LINEA, vehiculo.get_linea());
        values.put(COLUMN_COLOR, vehiculo.get_color());
        values.put(COLUMN_MODELO, vehiculo.get_modelo());
        values.put(COLUMN_CHASIS, vehiculo.get_chasis());
        values.put(COLUMN_SERIAL, vehiculo.get_serial());
        values.put(COLUMN_KILOMETRAJE, vehiculo.get_kilometraje());
        values.put(COLUMN_CONTRASENA, vehiculo.get_contrasena());

        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa
        SQLiteDatabase db=getWritableDatabase();

        //inserto un nuevo registro, el id es un autoincremento
        db.insert(TABLA_VEHICULO, null, values);

        //cierro información
        db.close();

    }

//metodo para modificar un registro
    public void Modificarvehiculo(Vehiculo vehiculo){

        //coloco todos los datos del objeto a modificar en un objeto content values
        ContentValues values=new ContentValues();
        values.put(COLUMN_PLACA, vehiculo.get_placa());
        values.put(COLUMN_MARCA, vehiculo.get_marca());
        values.put(COLUMN_LINEA, vehiculo.get_linea());
        values.put(COLUMN_COLOR, vehiculo.get_color());
        values.put(COLUMN_MODELO, vehiculo.get_modelo());
        values.put(COLUMN_CHASIS, vehiculo.get_chasis());
        values.put(COLUMN_SERIAL, vehiculo.get_serial());
        values.put(COLUMN_KILOMETRAJE, vehiculo.get_kilometraje());
        values.put(COLUMN_CONTRASENA, vehiculo.get_contrasena());

        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa
        SQLiteDatabase db=getWritableDatabase();

        //actualizo el registros seleccionado
        String placa= vehiculo.get_placa();
        // The WHERE clause uses the plate from the same object whose values are being written, so
        // placa works as the key here and cannot be changed through this method. A new plate in
        // the object matches no row, or matches the row of another vehicle that already has that
        // plate. Every row sharing the plate is overwritten.
        db.update(TABLA_VEHICULO,values,COLUMN_PLACA+"= ?",new String[]{placa});
        //cierro infromacion
        db.close();
    }
    //metodo para borrar un vehiculo con una placa especificada
    public void BorrarvehiculoxPlaca(String placa_vehiculo) throws Exception {
        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();
        //solicito borrar el registro que coincida
        db.execSQL("DELETE FROM "+TABLA_VEHICULO+" WHERE "+COLUMN_PLACA+" = ?;", new Object[]{placa_vehiculo});
    //cierro la base de datos
        db.close();
    }
    //metodo que busca un vehiculo por el id
    public Vehiculo Buscarvehiculobyid(int id){

        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();

        //selecciono el vehiculo con id igual al especificado
        String query="SELECT * FROM "+TABLA_VEHICULO+" WHERE "+COLUMN_ID_VEH+" = "+id+";";
        //obtengo los datos del cursor de la db para enviarlos al activit que invoca el metodo
        Cursor c= db.rawQuery(query,null);
        Vehiculo vehiculo_objeto = new Vehiculo();

        if (c!=null){

            // Expects at least one matching row. With none, moveToFirst returns false and the
            // reads below throw CursorIndexOutOfBoundsException. The empty Vehiculo from above is
            // only returned when the cursor itself is null.
            c.moveToFirst();
            String placa_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_PLACA));
            String marca_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_MARCA));
            String linea_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_LINEA));
            String color_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_COLOR));
            String modelo_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_MODELO));
            String chasis_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CHASIS));
            String serial_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_SERIAL));
            String contrasena_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CONTRASENA));
            // kilometraje is a REAL column, so getString returns SQLite's text form of the stored
            // number. A plain 12000 written through the REAL column comes back as "12000.0", not
            // "12000".
            String kilometraje_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_KILOMETRAJE));
            vehiculo_objeto=new Vehiculo(id,placa_identificado,marca_identificado,linea_identificado
                    ,color_identificado,modelo_identificado,chasis_identificado,serial_identificado
                    ,contrasena_identificado,kilometraje_identificado);
        }
        c.close();
        // The helper hands out one shared connection. Closing it here means a later call to
        // getWritableDatabase or getReadableDatabase opens it again, so callers must not keep a
        // database handle between calls.
        db.close();
        return vehiculo_objeto;
    }

    //metodo q busca un vehiculo por la placa y me retorna su objeto
    public Vehiculo Buscarvehiculobyplaca(String placa){

        SQLiteDatabase db=getWritableDatabase();

        //selecciono el vehiculo con placa igual a la especificada
        String query="SELECT * FROM "+TABLA_VEHICULO+" WHERE "+COLUMN_PLACA+" = ?;";
        //obtengo los datos del cursor de la db para enviarlos al activit que invoca el metodo
        Cursor c= db.rawQuery(query,new String[]{String.valueOf(placa)});
        Vehiculo vehiculo_objeto = new Vehiculo();

        if (c!=null){

            // As in Buscarvehiculobyid, a plate that matches no row makes the reads below throw.
            // With duplicate plates, only the first row returned is used.
            c.moveToFirst();

            int id_veh=c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_VEH));
            String placa_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_PLACA));
            String marca_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_MARCA));
            String linea_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_LINEA));
            String color_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_COLOR));
            String modelo_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_MODELO));
            String chasis_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CHASIS));
            String serial_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_SERIAL));
            String contrasena_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CONTRASENA));
            String kilometraje_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_KILOMETRAJE));
            vehiculo_objeto=new Vehiculo(id_veh,placa_identificado,marca_identificado,linea_identificado
                    ,color_identificado,modelo_identificado,chasis_identificado,serial_identificado
                    ,contrasena_identificado,kilometraje_identificado);
        }
        c.close();
        db.close();
        return vehiculo_objeto;

    }
    //metodo para obtener todos los vehiculos que este guardados
    public ArrayList<Vehiculo> Listarvehiculos() throws Exception{

       //creo un arreglo de los vehiculos a retornar

        ArrayList<Vehiculo> ArreglodeVehiculos=new ArrayList<Vehiculo>();
        //cargo el arreglo con todos los datos de los vehiculos
        Vehiculo vehiculo_identificado= new Vehiculo();
        //obtengo lA bASE DE DATOS A UTILIZAR
        SQLiteDatabase db= this.getReadableDatabase();
        //creo un query para ejecutar sobre la db y obtener todos los vehiculos que esten
        String query="SELECT * FROM "+TABLA_VEHICULO+" WHERE 1 ORDER BY "+COLUMN_ID_VEH+";";
        Cursor c= db.rawQuery(query,null);

        // The do-while reads the current row before moving, so this expects the table to hold at
        // least one vehicle. With none, the first read throws. "WHERE 1" matches every row, and
        // ORDER BY _id returns the vehicles in insertion order.
        if (c!=null){ c.moveToFirst();

            do {
                int id=c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_VEH));
                String placa_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_PLACA));
                String marca_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_MARCA));
                String linea_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_LINEA));
                String color_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_COLOR));
                String modelo_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_MODELO));
                String chasis_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CHASIS));
                String serial_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_SERIAL));
                String contrasena_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CONTRASENA));
                String kilometraje_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_KILOMETRAJE));
                //cargo el arreglo temporal con los datos del vehiculo
                vehiculo_identificado=new Vehiculo(id,placa_identificado,marca_identificado,linea_identificado
                        ,color_identificado,modelo_identificado,chasis_identificado,serial_identificado
                        ,contrasena_identificado,kilometraje_identificado);
                //agrego el objeto vehiuculo al objeto a retornar
                ArreglodeVehiculos.add(vehiculo_identificado);

            }while (c.moveToNext());



        }
        c.close();
        db.close();
        return ArreglodeVehiculos;
    }
    //metodo para validar la contrasena del vehiculo con el id dado, comparandola con la guardada
    //en la base de datos
    public boolean ValidarContrasena(String id,String ConstrasenaInput){

        // id has to be a decimal integer string. Anything else throws NumberFormatException before
        // the database is opened. Because the parsed int is concatenated into the query, only
        // digits and a sign can reach the SQL.
        int id_int= Integer.parseInt(id);

        SQLiteDatabase db=getWritableDatabase();

        //selecciono el vehiculo con id igual al especificado
        String query="SELECT * FROM "+TABLA_VEHICULO+" WHERE "+COLUMN_ID_VEH+" = "+id_int+";";
        //obtengo los datos del cursor de la db para enviarlos al activit que invoca el metodo
        Cursor c= db.rawQuery(query,null);
        String contrasena_identificado=null;
        if (c!=null){
            // Expects the id to exist. With no row, the read below throws before the comparison is
            // reached.
            c.moveToFirst();
            contrasena_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CONTRASENA));
        }
        c.close();
        db.close();

        // The comparison ignores case, so a stored "Abc1" accepts "aBC1" as well. If the stored
        // contrasena is NULL, calling equalsIgnoreCase on it throws a NullPointerException.
        boolean iguales=contrasena_identificado.equalsIgnoreCase(ConstrasenaInput);
        return iguales;
    }
    //////////////////////////////////////////////////////////////////////
    //Metodo para recibir los datos de los recordatorios
    public void Agregarrevision(Revision revision) {

        //coloco todos los datos del objeto a agregar en un objeto content values
        ContentValues values=new ContentValues();
        // The revision id comes from the object, not from the database, so callers choose it and
        // duplicates are accepted.
        values.put(COLUMN_ID_REV, revision.getId_rev());
        values.put(COLUMN_EVENT_ID_REV, revision.getId_event_calendar());
        values.put(COLUMN_ID_VEH, revision.getId_veh());
        values.put(COLUMN_PLACA, revision.getPlaca());
        values.put(COLUMN_NOMBRE_REV, revision.getNombre_rev());
        values.put(COLUMN_DELTA_TIEMPO_REV, revision.getDelta_tiempos_rev());
        values.put(COLUMN_DELTA_KM, revision.getDelta_km());
        values.put(COLUMN_FECHA_ULT_REV, revision.getFecha_ult_rev());
        values.put(COLUMN_LUGAR_ULT_REV, revision.getLugar_ult_rev());
        values.put(COLUMN_KM_ULT_REV, revision.getKm_ult_rev());
        values.put(COLUMN_MARCA_PRODUCTO_ULT_REV, revision.getMarca_producto_usado());
        values.put(COLUMN_FECHA_PRO_REV, revision.getFecha_prox_rev());
        values.put(COLUMN_KM_PRO_REV, revision.getKm_prox_rev());
        values.put(COLUMN_DESCRIPCION_REV, revision.getDescripcion_rev());



        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa

        SQLiteDatabase db=getWritableDatabase();

        //inserto un nuevo registro
        db.insert(TABLA_REVISIONES, null, values);

        //cierro información
        db.close();
    }
    //metodo para modificar un registro
    public void Modificarrevision(Revision revision) throws Exception{

        //coloco todos los datos del objeto a agregar en un objeto content values
        ContentValues values=new ContentValues();
        values.put(COLUMN_ID_REV, revision.getId_rev());
        values.put(COLUMN_EVENT_ID_REV, revision.getId_event_calendar());
        values.put(COLUMN_ID_VEH, revision.getId_veh());
        values.put(COLUMN_PLACA, revision.getPlaca());
        values.put(COLUMN_NOMBRE_REV, revision.getNombre_rev());
        values.put(COLUMN_DELTA_TIEMPO_REV, revision.getDelta_tiempos_rev());
        values.put(COLUMN_DELTA_KM, revision.getDelta_km());
        values.put(COLUMN_FECHA_ULT_REV, revision.getFecha_ult_rev());
        values.put(COLUMN_LUGAR_ULT_REV, revision.getLugar_ult_rev());
        values.put(COLUMN_KM_ULT_REV, revision.getKm_ult_rev());
        values.put(COLUMN_MARCA_PRODUCTO_ULT_REV, revision.getMarca_producto_usado());
        values.put(COLUMN_FECHA_PRO_REV, revision.getFecha_prox_rev());
        values.put(COLUMN_KM_PRO_REV, revision.getKm_prox_rev());
        values.put(COLUMN_DESCRIPCION_REV, revision.getDescripcion_rev());

        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa
        SQLiteDatabase db=getWritableDatabase();

        //actualizo el registros seleccionado
        String Id_veh= String.valueOf(revision.getId_veh());
        String Nombre_rev= String.valueOf(revision.getNombre_rev());
        // Updates match on the vehicle id plus the revision name, while Borrarrevision and
        // Buscarrevision match on the plate plus the name. Because of this, an update can rewrite
        // the stored placa, and later lookups by the old plate will no longer find the row. Every
        // row that shares the id and the name receives the same values.
        db.update(TABLA_REVISIONES,values,COLUMN_ID_VEH+"= ? AND "+COLUMN_NOMBRE_REV+" = ?",new String[]{Id_veh,Nombre_rev});
        //cierro infromacion
        db.close();

    }

    //metodo para borrar un recordatorio con una placa especificada
    public void Borrarrevision(String placa_vehiculo, String nombre_rev){
        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();
        //solicito borrar el registro que coincida
        db.execSQL("DELETE FROM "+TABLA_REVISIONES+" WHERE "+COLUMN_PLACA+" = ? AND "+
                COLUMN_NOMBRE_REV+" = ?;", new Object[]{placa_vehiculo,nombre_rev});
        //cierro la base de datos
        db.close();

    }


    //metodo revision
    public Revision Buscarrevision(String placa,String Nombre_rev) throws Exception {

        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();

        //selecciono la revision con placa y nombre iguales a los especificados
        String query="SELECT * FROM "+TABLA_REVISIONES+
                " WHERE "+ COLUMN_PLACA+" = ? AND "+ COLUMN_NOMBRE_REV+" = ?;";
        //obtengo los datos del cursor de la db para enviarlos al activit que invoca el metodo
        Cursor c= db.rawQuery(query,new String[]{String.valueOf(placa),String.valueOf(Nombre_rev)});
        Revision revision_objeto = new Revision();

        if(c!=null){

            // Expects a row with this plate and name. With none, the reads throw. When several
            // rows match, only the first is used.
            c.moveToFirst();

            int id_rev        =c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_REV));
            String id_event_calendar=c.getString(c.getColumnIndexOrThrow(COLUMN_EVENT_ID_REV));
            String id_veh=c.getString(c.getColumnIndexOrThrow(COLUMN_ID_VEH));
            String placa_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_PLACA));
            String nombre_rev_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_NOMBRE_REV));
            String delta_tiempo_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_DELTA_TIEMPO_REV));
            String delta_km=c.getString(c.getColumnIndexOrThrow(COLUMN_DELTA_KM));
            String fecha_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_FECHA_ULT_REV));
            String lugar_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_LUGAR_ULT_REV));
            String km_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_KM_ULT_REV));
            String marca_producto_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_MARCA_PRODUCTO_ULT_REV));
            String fecha_pro_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_FECHA_PRO_REV));
            String km_pro_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_KM_PRO_REV));
            String descripcion_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_DESCRIPCION_REV));

            revision_objeto=new Revision(id_rev,id_event_calendar,id_veh,nombre_rev_identificado,
                    delta_tiempo_rev,delta_km,fecha_ult_rev,lugar_ult_rev,
                    km_ult_rev,marca_producto_ult_rev,fecha_pro_rev,km_pro_rev,descripcion_rev);

}
        c.close();
        db.close();
        return revision_objeto;

    }

    /**
     * Lists the revisions stored for one plate, in no guaranteed order. The do-while expects at
     * least one match. A plate with no revisions throws on the first read instead of returning an
     * empty list.
     */
    public ArrayList<Revision> ListarrevisionesAct(String placa) throws Exception{

        ArrayList<Revision> ArreglodeRevisiones=new ArrayList<Revision>();
        Revision revision_identificado= new Revision();
        //obtengo lA bASE DE DATOS A UTILIZAR
        SQLiteDatabase db= this.getReadableDatabase();

        String query="SELECT * FROM "+TABLA_REVISIONES+" WHERE "+ COLUMN_PLACA+" = ?;";
        Cursor c= db.rawQuery(query,new String[]{String.valueOf(placa)});

        if (c!=null){

            c.moveToFirst();

            do {
                int id_rev        =c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_REV));
                String id_veh=c.getString(c.getColumnIndexOrThrow(COLUMN_ID_VEH));
                String id_event_calendar=c.getString(c.getColumnIndexOrThrow(COLUMN_EVENT_ID_REV));
                String placa_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_PLACA));
                String nombre_rev_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_NOMBRE_REV));
                String delta_tiempo_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_DELTA_TIEMPO_REV));
                String delta_km=c.getString(c.getColumnIndexOrThrow(COLUMN_DELTA_KM));
                String fecha_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_FECHA_ULT_REV));
                String lugar_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_LUGAR_ULT_REV));
                String km_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_KM_ULT_REV));
                String marca_producto_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_MARCA_PRODUCTO_ULT_REV));
                String fecha_pro_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_FECHA_PRO_REV));
                String km_pro_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_KM_PRO_REV));
                String descripcion_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_DESCRIPCION_REV));
                //cargo el arreglo temporal con los datos de la revision
                revision_identificado=new Revision(id_rev,id_event_calendar,id_veh,nombre_rev_identificado,
                        delta_tiempo_rev,delta_km,fecha_ult_rev,lugar_ult_rev,
                        km_ult_rev,marca_producto_ult_rev,fecha_pro_rev,km_pro_rev,descripcion_rev);
                //agrego el objeto revision al arreglo a retornar
                ArreglodeRevisiones.add(revision_identificado);

            }while (c.moveToNext());



        }
        c.close();
        db.close();
        return ArreglodeRevisiones;
    }


    /**
     * Lists the revisions that share a name across all vehicles. As with ListarrevisionesAct, a
     * name with no rows throws instead of returning an empty list.
     */
    public ArrayList<Revision> ListarrevisionesxNombre(String Nombre_rev) throws Exception{

        ArrayList<Revision> ArreglodeRevisiones=new ArrayList<Revision>();
        Revision revision_identificado;
        //obtengo lA bASE DE DATOS A UTILIZAR
        SQLiteDatabase db= this.getReadableDatabase();

        String query="SELECT * FROM "+TABLA_REVISIONES+" WHERE "+ COLUMN_NOMBRE_REV+" = ?;";
        Cursor c= db.rawQuery(query,new String[]{String.valueOf(Nombre_rev)});

        if (c!=null){

            c.moveToFirst();

            do {
                int id_rev        =c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_REV));
                String id_veh=c.getString(c.getColumnIndexOrThrow(COLUMN_ID_VEH));
                String id_event_calendar=c.getString(c.getColumnIndexOrThrow(COLUMN_EVENT_ID_REV));
                String placa_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_PLACA));
                String nombre_rev_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_NOMBRE_REV));
                String delta_tiempo_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_DELTA_TIEMPO_REV));
                String delta_km=c.getString(c.getColumnIndexOrThrow(COLUMN_DELTA_KM));
                String fecha_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_FECHA_ULT_REV));
                String lugar_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_LUGAR_ULT_REV));
                String km_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_KM_ULT_REV));
                String marca_producto_ult_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_MARCA_PRODUCTO_ULT_REV));
                String fecha_pro_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_FECHA_PRO_REV));
                String km_pro_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_KM_PRO_REV));
                String descripcion_rev=c.getString(c.getColumnIndexOrThrow(COLUMN_DESCRIPCION_REV));
                //cargo el arreglo temporal con los datos de la revision
                revision_identificado=new Revision(id_rev,id_event_calendar,id_veh,nombre_rev_identificado,
                        delta_tiempo_rev,delta_km,fecha_ult_rev,lugar_ult_rev,
                        km_ult_rev,marca_producto_ult_rev,fecha_pro_rev,km_pro_rev,descripcion_rev);
                //agrego el objeto revision al arreglo a retornar
                ArreglodeRevisiones.add(revision_identificado);

            }while (c.moveToNext());



        }
        c.close();
        db.close();
        return ArreglodeRevisiones;
    }

    /**
     * Reads the catalogue of revision types. Each object carries only id, name and the two delta
     * values, which are kept as the text they were stored as. An empty catalogue throws on the
     * first read.
     */
    public ArrayList<Revision> ListarRevisiones() throws Exception{

        ArrayList<Revision> ArreglodeRevisiones=new ArrayList<Revision>();


        //obtengo lA bASE DE DATOS A UTILIZAR
        SQLiteDatabase db= this.getReadableDatabase();
        //creo un query para ejecutar sobre la db y obtener todos los tipos de revision
        String query="SELECT * FROM "+TABLA_LISTA_REV+" WHERE "+
                " 1 "+" ORDER BY "+COLUMN_ID_REV+";";
        Cursor cursor = db.rawQuery(query,null);
        Revision revision_identificado;
        if (cursor != null){
            cursor.moveToFirst();

            do {
                int id_rev=cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID_REV));
                String nombre_rev=cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOMBRE_REV));
                String Delta_t_dias=cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DELTA_TIEMPO_REV));
                String Delta_km=cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DELTA_KM));
                //cargo el arreglo temporal con los datos de la revision
                revision_identificado=new Revision(id_rev,nombre_rev,Delta_t_dias,Delta_km);
                //agrego el objeto revision al arreglo a retornar
                ArreglodeRevisiones.add(revision_identificado);

            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ArreglodeRevisiones;
    }


    //metodos seguros
    public void Agregarseguro(Seguro seguro) {

        //coloco todos los datos del objeto a agregar en un objeto content values
        ContentValues values=new ContentValues();
        // The insurance id comes from the object, and the table accepts repeated ids and repeated
        // plate-and-name pairs.
        values.put(COLUMN_ID_SEG, seguro.getId_seg());
        values.put(COLUMN_NOMBRE_SEG, seguro.getNombre_seg());
        values.put(COLUMN_ID_EVENTO_SEG, seguro.getId_event_seg());
        values.put(COLUMN_ID_VEH, seguro.getId_veh());
        values.put(COLUMN_PLACA, seguro.getPlaca());
        values.put(COLUMN_DELTA_TIEMPO_SEG, seguro.getDelta_tiempo_seg());
        values.put(COLUMN_FECHA_ULT_SEG, seguro.getFecha_ult_seg());
        values.put(COLUMN_LUGAR_ULT_SEG, seguro.getLugar_ult_seg());
        values.put(COLUMN_NUMERO_ULT_SEG, seguro.getNumero_seg());
        values.put(COLUMN_COMPANIA_SEG, seguro.getCompania_seg());
        values.put(COLUMN_FECHA_PRO_SEG, seguro.getFecha_prox_seg());
        values.put(COLUMN_DESCRIPCION_SEG, seguro.getDescripcion_seg());

        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa

        SQLiteDatabase db=getWritableDatabase();

        //inserto un nuevo registro
        db.insert(TABLA_SEGUROS, null, values);

        //cierro información
        db.close();
    }
    //metodo para modificar un registro
    public void Modificarseguro(Seguro seguro) throws Exception{

        //coloco todos los datos del objeto a agregar en un objeto content values
        ContentValues values=new ContentValues();
        values.put(COLUMN_ID_SEG, seguro.getId_seg());
        values.put(COLUMN_NOMBRE_SEG, seguro.getNombre_seg());
        values.put(COLUMN_ID_EVENTO_SEG, seguro.getId_event_seg());
        values.put(COLUMN_ID_VEH, seguro.getId_veh());
        values.put(COLUMN_PLACA, seguro.getPlaca());
        values.put(COLUMN_DELTA_TIEMPO_SEG, seguro.getDelta_tiempo_seg());
        values.put(COLUMN_FECHA_ULT_SEG, seguro.getFecha_ult_seg());
        values.put(COLUMN_LUGAR_ULT_SEG, seguro.getLugar_ult_seg());
        values.put(COLUMN_NUMERO_ULT_SEG, seguro.getNumero_seg());
        values.put(COLUMN_COMPANIA_SEG, seguro.getCompania_seg());
        values.put(COLUMN_FECHA_PRO_SEG, seguro.getFecha_prox_seg());
        values.put(COLUMN_DESCRIPCION_SEG, seguro.getDescripcion_seg());
        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa
        SQLiteDatabase db=getWritableDatabase();

        //actualizo el registros seleccionado
        String Id_veh= String.valueOf(seguro.getId_veh());
        String Nombre_seg= String.valueOf(seguro.getNombre_seg());
        // Like Modificarrevision, the update matches on the vehicle id plus the insurance name,
        // while Borrarseguro and Buscarseguro match on the plate plus the name. An update that
        // carries a new plate moves the row out of reach of lookups that use the old plate.
        db.update(TABLA_SEGUROS,values,COLUMN_ID_VEH+"= ? AND "+COLUMN_NOMBRE_SEG+" = ?",new String[]{Id_veh,Nombre_seg});
        //cierro infromacion
        db.close();

    }

    //metodo para borrar un seguro con una placa especificada
    public void Borrarseguro(String placa_vehiculo, String nombre_seg){
        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();
        //solicito borrar el registro que coincida
        db.execSQL("DELETE FROM "+TABLA_SEGUROS+" WHERE "+COLUMN_PLACA+" = ? AND "+
                COLUMN_NOMBRE_SEG+" = ?;", new Object[]{placa_vehiculo,nombre_seg});
        //cierro la base de datos
        db.close();

    }


    //metodo para buscar un seguro
    public Seguro Buscarseguro(String placa,String Nombre_seg) throws Exception {

        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();

        //selecciono el seguro con placa y nombre iguales a los especificados
        String query="SELECT * FROM "+TABLA_SEGUROS+
                " WHERE "+ COLUMN_PLACA+" = ? AND "+ COLUMN_NOMBRE_SEG+" = ?;";
        //obtengo los datos del cursor de la db para enviarlos al activit que invoca el metodo
        Cursor c= db.rawQuery(query,new String[]{String.valueOf(placa),String.valueOf(Nombre_seg)});
        Seguro seguro_objeto = new Seguro();

        if(c!=null){

            // Expects a row with this plate and name. With none, the reads throw. When several
            // rows match, the first one wins.
            c.moveToFirst();

            int id_seg        =c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_SEG));
            String nombre_seg_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_NOMBRE_SEG));
            String id_veh=c.getString(c.getColumnIndexOrThrow(COLUMN_ID_VEH));
            String placa_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_PLACA));
            String id_evento_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_ID_EVENTO_SEG));
            String delta_t_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_DELTA_TIEMPO_SEG));
            String fecha_ult_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_FECHA_ULT_SEG));
            String lugar_ult_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_LUGAR_ULT_SEG));
            String numero_ult_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_NUMERO_ULT_SEG));
            String compania_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_COMPANIA_SEG));
            String fecha_pro_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_FECHA_PRO_SEG));
            String descripcion_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_DESCRIPCION_SEG));

            seguro_objeto=new Seguro(id_seg,nombre_seg_identificado,id_evento_seg,id_veh,delta_t_seg,
                    fecha_ult_seg,lugar_ult_seg,numero_ult_seg,compania_seg,
                    fecha_pro_seg,descripcion_seg);

        }
        c.close();
        db.close();
        return seguro_objeto;

    }


    /**
     * Lists the insurance records for one plate, in no guaranteed order. A plate with none throws
     * on the first read.
     */
    public ArrayList<Seguro> ListarsegurosAct(String placa) throws Exception{

        ArrayList<Seguro> ArreglodeSeguros=new ArrayList<Seguro>();
        Seguro seguro_identificado;
        //obtengo lA bASE DE DATOS A UTILIZAR
        SQLiteDatabase db= this.getReadableDatabase();

        String query="SELECT * FROM "+TABLA_SEGUROS+" WHERE "+ COLUMN_PLACA+" = ?;";
        Cursor c= db.rawQuery(query,new String[]{String.valueOf(placa)});

        if (c!=null){

            c.moveToFirst();

            do {
                int id_seg        =c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_SEG));
                String nombre_seg_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_NOMBRE_SEG));
                String id_veh=c.getString(c.getColumnIndexOrThrow(COLUMN_ID_VEH));
                String placa_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_PLACA));
                String id_evento_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_ID_EVENTO_SEG));
                String delta_t_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_DELTA_TIEMPO_SEG));
                String fecha_ult_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_FECHA_ULT_SEG));
                String lugar_ult_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_LUGAR_ULT_SEG));
                String numero_ult_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_NUMERO_ULT_SEG));
                String compania_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_COMPANIA_SEG));
                String fecha_pro_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_FECHA_PRO_SEG));
                String descripcion_seg=c.getString(c.getColumnIndexOrThrow(COLUMN_DESCRIPCION_SEG));

                seguro_identificado=new Seguro(id_seg,nombre_seg_identificado,id_evento_seg,id_veh,delta_t_seg,
                        fecha_ult_seg,lugar_ult_seg,numero_ult_seg,compania_seg,
                        fecha_pro_seg,descripcion_seg);
                //agrego el objeto seguro al arreglo a retornar
                ArreglodeSeguros.add(seguro_identificado);

            }while (c.moveToNext());

        }
        c.close();
        db.close();
        return ArreglodeSeguros;
    }


    /**
     * Reads the catalogue of insurance types, ordered by id. Rows added through AgregarNuevaSeguro
     * have no delta tiempo, so that field comes back null.
     */
    public ArrayList<Seguro> ListarSeguros() throws Exception{

        ArrayList<Seguro> ArreglodeSeguros=new ArrayList<Seguro>();


        //obtengo lA bASE DE DATOS A UTILIZAR
        SQLiteDatabase db= this.getReadableDatabase();
        //creo un query para ejecutar sobre la db y obtener todos los tipos de seguro
        String query="SELECT * FROM "+TABLA_LISTA_SEG+" WHERE "+
                " 1 "+" ORDER BY "+COLUMN_ID_SEG+";";
        Cursor cursor = db.rawQuery(query,null);
        Seguro seguro_identificado;
        if (cursor != null){
            cursor.moveToFirst();

            do {
                int id_seg=cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID_SEG));
                String nombre_seg=cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NOMBRE_SEG));
                String Delta_t_dias=cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DELTA_TIEMPO_SEG));
                //cargo el arreglo temporal con los datos del seguro
                seguro_identificado=new Seguro(id_seg,nombre_seg,Delta_t_dias);
                //agrego el objeto seguro al arreglo a retornar
                ArreglodeSeguros.add(seguro_identificado);

            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ArreglodeSeguros;
    }


    //metodos  para sitios
    public void Agregarsitio(Sitios sitio) throws Exception{

        //coloco todos los datos del objeto a agregar en un objeto content values
        ContentValues values=new ContentValues();
        // The site id comes from the object. The same type and name can be inserted more than
        // once.
        values.put(COLUMN_ID_SITIO, sitio.getId_sitio());
        values.put(COLUMN_TIPO_SITIO, sitio.getTipo_sitio());
        values.put(COLUMN_NOMBRE_SITIO, sitio.getNombre_sitio());
        values.put(COLUMN_PAIS_SITIO, sitio.getPais_sitio());
        values.put(COLUMN_DEPARTAMENTO_SITIO, sitio.getDepartamento_sitio());
        values.put(COLUMN_CIUDAD_SITIO, sitio.getCiudad_sitio());
        values.put(COLUMN_DIRECCION_SITIO, sitio.getDireccion_sitio());
        values.put(COLUMN_TELEFONO_SITIO, sitio.getTelefono_sitio());
        values.put(COLUMN_CONTACTO_SITIO, sitio.getContacto_sitio());
        values.put(COLUMN_LAT_SITIO, sitio.getLat_sitio());
        values.put(COLUMN_LNG_SITIO, sitio.getLng_sitio());

        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa

        SQLiteDatabase db=getWritableDatabase();

        //inserto un nuevo registro
        db.insert(TABLA_SITIOS, null, values);

        //cierro información
        db.close();
    }

    /**
     * Writes only the four columns the aux table has. The other fields of the Sitios object are
     * not stored.
     */
    public void AgregarsitioAux(Sitios sitio){

        ContentValues values=new ContentValues();
        values.put(COLUMN_TIPO_SITIO, sitio.getTipo_sitio());
        values.put(COLUMN_NOMBRE_SITIO, sitio.getNombre_sitio());
        values.put(COLUMN_LAT_SITIO, sitio.getLat_sitio());
        values.put(COLUMN_LNG_SITIO, sitio.getLng_sitio());

        SQLiteDatabase db=getWritableDatabase();

        //inserto un nuevo registro
        db.insert(TABLA_SITIOSAUX, null, values);

        //cierro información
        db.close();
    }

    /**
     * Only the site name is used to match, so every site with that name gets these coordinates,
     * whatever its type. The aux table is not touched.
     */
    public void ModificarCoordenadasSitio(Sitios sitio){

        ContentValues values=new ContentValues();
        values.put(COLUMN_LAT_SITIO, sitio.getLat_sitio());
        values.put(COLUMN_LNG_SITIO, sitio.getLng_sitio());

        SQLiteDatabase db=getWritableDatabase();

        //actualizo las coordenadas de los sitios con ese nombre
        db.update(TABLA_SITIOS,values, COLUMN_NOMBRE_SITIO+" = ?",new String[]{String.valueOf(sitio.getNombre_sitio())});

        //cierro información
        db.close();
    }

    /**
     * Removes every site that has this type and name, including duplicates. The matching aux row,
     * if any, stays until BorrarsitioAux is called.
     */
    public void Borrarsitio(String tipo_sitio, String nombre_sitio){
        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();
        //solicito borrar el registro que coincida
        db.execSQL("DELETE FROM "+TABLA_SITIOS+" WHERE "+COLUMN_TIPO_SITIO+" = ? AND "+
                COLUMN_NOMBRE_SITIO+" = ?;", new Object[]{tipo_sitio,nombre_sitio});
        //cierro la base de datos
        db.close();

    }

    /**
     * Works on the aux table only. Sites in tabla_sitios with the same type and name are kept.
     */
    public void BorrarsitioAux(String tipo_sitio, String nombre_sitio){

        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();
        //solicito borrar el registro que coincida
        db.execSQL("DELETE FROM "+TABLA_SITIOSAUX+" WHERE "+COLUMN_TIPO_SITIO+" = ? AND "+
                COLUMN_NOMBRE_SITIO+" = ?;", new Object[]{tipo_sitio,nombre_sitio});
        //cierro la base de datos
        db.close();
    }

    public Sitios BuscarSitioxNombre(String tipo_sitio,String nombre_sitio) throws Exception {

        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();

        //selecciono el sitio con tipo y nombre iguales a los especificados
        String query="SELECT * FROM "+TABLA_SITIOS+
                " WHERE "+ COLUMN_TIPO_SITIO+" = ? AND "+ COLUMN_NOMBRE_SITIO+" = ?;";
        //obtengo los datos del cursor de la db para enviarlos al activit que invoca el metodo
        Cursor c= db.rawQuery(query,new String[]{String.valueOf(tipo_sitio),String.valueOf(nombre_sitio)});
        Sitios sitio_objeto = new Sitios();

        if(c!=null){

            // Expects a site with this type and name. With none, the reads throw. With duplicates,
            // the first one returned is used.
            c.moveToFirst();

            int id_sit        =c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_SITIO));
            String tipo_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_TIPO_SITIO));
            String nombre_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_NOMBRE_SITIO));
            String pais_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_PAIS_SITIO));
            String ciudad_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CIUDAD_SITIO));
            String direccion_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_DIRECCION_SITIO));
            String departamento_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_DEPARTAMENTO_SITIO));
            String telefono_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_TELEFONO_SITIO));
            String lat_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_LAT_SITIO));
            String lng_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_LNG_SITIO));
            String contacto_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CONTACTO_SITIO));

            sitio_objeto=new Sitios(tipo_sit_identificado,nombre_sit_identificado,pais_sit_identificado,
                    departamento_sit_identificado,ciudad_sit_identificado,direccion_sit_identificado,
                    telefono_sit_identificado,contacto_sit_identificado,lat_sit_identificado,
                    lng_sit_identificado,id_sit);

        }
        c.close();
        db.close();
        return sitio_objeto;

    }

    public Sitios BuscarSitioAuxxNombre(String tipo_sitio,String nombre_sitio) throws Exception {

        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();

        //selecciono el sitio con tipo y nombre iguales a los especificados
        String query="SELECT * FROM "+TABLA_SITIOSAUX+
                " WHERE "+ COLUMN_TIPO_SITIO+" = ? AND "+ COLUMN_NOMBRE_SITIO+" = ?;";
        //obtengo los datos del cursor de la db para enviarlos al activit que invoca el metodo
        Cursor c= db.rawQuery(query,new String[]{String.valueOf(tipo_sitio),String.valueOf(nombre_sitio)});
        Sitios sitio_objeto = new Sitios();

        if(c!=null){

            // Expects a matching aux row. Otherwise the reads throw.
            c.moveToFirst();

            String lat_sit_identificado = c.getString(c.getColumnIndexOrThrow(COLUMN_LAT_SITIO));
            String lng_sit_identificado = c.getString(c.getColumnIndexOrThrow(COLUMN_LNG_SITIO));

            // Type and name come from the arguments, not from the row. Only the coordinates are
            // read from the table.
            sitio_objeto = new Sitios(tipo_sitio,  nombre_sitio,  lat_sit_identificado,lng_sit_identificado);

        }
        c.close();
        db.close();
        return sitio_objeto;

    }

    /**
     * Returns all sites of one type, in no guaranteed order. A type with no sites throws on the
     * first read instead of returning an empty list.
     */
    public ArrayList<Sitios> Listarsitiosxtipo(String tipo_sitio) throws Exception{

        ArrayList<Sitios> ArreglodeSitios=new ArrayList<Sitios>();
        Sitios sitio_identificado;
        //obtengo lA bASE DE DATOS A UTILIZAR
        SQLiteDatabase db= this.getReadableDatabase();

        String query="SELECT * FROM "+TABLA_SITIOS+
                " WHERE "+ COLUMN_TIPO_SITIO+" = ?;";
        Cursor c= db.rawQuery(query,new String[]{String.valueOf(tipo_sitio)});

        if (c!=null){

            c.moveToFirst();

            do {
                int id_sit        =c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_SITIO));
                String tipo_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_TIPO_SITIO));
                String nombre_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_NOMBRE_SITIO));
                String pais_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_PAIS_SITIO));
                String ciudad_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CIUDAD_SITIO));
                String direccion_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_DIRECCION_SITIO));
                String departamento_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_DEPARTAMENTO_SITIO));
                String telefono_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_TELEFONO_SITIO));
                String lat_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_LAT_SITIO));
                String lng_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_LNG_SITIO));
                String contacto_sit_identificado=c.getString(c.getColumnIndexOrThrow(COLUMN_CONTACTO_SITIO));


                sitio_identificado=new Sitios(tipo_sit_identificado,nombre_sit_identificado,pais_sit_identificado,
                        departamento_sit_identificado,ciudad_sit_identificado,direccion_sit_identificado,
                        telefono_sit_identificado,contacto_sit_identificado,lat_sit_identificado,
                        lng_sit_identificado,id_sit);
                //agrego el objeto sitio al arreglo a retornar
                ArreglodeSitios.add(sitio_identificado);

            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return ArreglodeSitios;
    }

    /**
     * Returns only the type names, in insertion order. An empty type catalogue throws on the first
     * read.
     */
    public ArrayList<String> ListarSitios() throws Exception{

        ArrayList<String> ArreglodeSitios=new ArrayList<String>();

        //obtengo lA bASE DE DATOS A UTILIZAR
        SQLiteDatabase db= this.getReadableDatabase();
        //creo un query para ejecutar sobre la db y obtener todos los tipos de sitio
        String query="SELECT * FROM "+TABLA_LISTA_SIT+" WHERE "+
                " 1 "+" ORDER BY "+COLUMN_ID_SITIO+";";
        Cursor cursor = db.rawQuery(query,null);
        String sitio_identificado;
        if (cursor != null){
            cursor.moveToFirst();

            do {
                 sitio_identificado=cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_TIPO_SITIO));
                //agrego el tipo de sitio al arreglo a retornar
                ArreglodeSitios.add(sitio_identificado);

            }while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return ArreglodeSitios;

    }


    public Avisos VerAvisoGuardado() throws Exception{

        Avisos avisos_identificado = new Avisos();

        //obtengo lA bASE DE DATOS A UTILIZAR
        SQLiteDatabase db= this.getReadableDatabase();
        //creo un query para ejecutar sobre la db y obtener la configuracion de avisos
        String query="SELECT * FROM "+TABLA_AVISOS+" WHERE "+
                " 1 "+" ORDER BY "+COLUMN_DIAS_ANTES_AVISO+";";
        // dias_antes_aviso is TEXT, so ORDER BY compares strings, not numbers: "100" sorts before
        // "30". Only the first row is read. With just the single row seeded in onCreate, the
        // ordering has no effect.
        Cursor c= db.rawQuery(query,null);


        if (c!=null){

            // Relies on the row seeded in onCreate. With the table empty, the reads below would
            // throw.
            c.moveToFirst();

            String aviso_dias=c.getString(c.getColumnIndexOrThrow(COLUMN_DIAS_ANTES_AVISO));
            String frec_recor_dias=c.getString(c.getColumnIndexOrThrow(COLUMN_FREC_DIAS_RECORDATORIO));
            String frec_recor_km=c.getString(c.getColumnIndexOrThrow(COLUMN_FREC_DIAS_ACTUALIZAR_KM));

            avisos_identificado=new Avisos(aviso_dias,frec_recor_dias,frec_recor_km);

        }
        c.close();
        db.close();
        return avisos_identificado;

    }


    //metodos que completan la lista de tipos de sitios en el menu modificar para el usuario
    public void BorrarTipoSitio(String tipo_sitio){
        // Removes the type from the catalogue only. Sites of that type stay in tabla_sitios and
        // can still be listed with Listarsitiosxtipo.
        SQLiteDatabase db=getWritableDatabase();
        //solicito borrar el registro que coincida
        db.execSQL("DELETE FROM "+TABLA_LISTA_SIT+" WHERE "+COLUMN_TIPO_SITIO+" = ?;", new Object[]{tipo_sitio});
        //cierro la base de datos
        db.close();
    }

    //metodos que completan la lista de tipos de revisiones en el menu modificar para el usuario
    public void BorrarTipoRevision(String nombre_rev){
        // Removes every catalogue entry with this name. Revisions already stored under that name
        // in tabla_revisiones are kept.
        SQLiteDatabase db=getWritableDatabase();
        //solicito borrar el registro que coincida
        db.execSQL("DELETE FROM "+TABLA_LISTA_REV+" WHERE "+COLUMN_NOMBRE_REV+" = ?;", new Object[]{nombre_rev});
        //cierro la base de datos
        db.close();

    }

    //metodos que completan la lista de tipos de seguros en el menu modificar para el usuario
    public void AgregarNuevaSeguro(String Nombre_nueva_seguro) throws Exception{

        //coloco todos los datos del objeto a agregar en un objeto content values
        ContentValues values=new ContentValues();
        // Only the name is written. The id is filled in as the rowid, and delta_tiempo_seg stays
        // NULL.
        values.put(COLUMN_NOMBRE_SEG, Nombre_nueva_seguro);

        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa

        SQLiteDatabase db=getWritableDatabase();

        //inserto un nuevo registro
        db.insert(TABLA_LISTA_SEG, null, values);

        //cierro información
        db.close();

    }

    /**
     * Removes the type from the catalogue only. Insurance records stored with that name are kept.
     */
    public void BorrarTipoSeguro(String nombre_seg){
        SQLiteDatabase db=getWritableDatabase();
        //solicito borrar el registro que coincida
        db.execSQL("DELETE FROM "+TABLA_LISTA_SEG+" WHERE "+COLUMN_NOMBRE_SEG+" = ?;", new Object[]{nombre_seg});
        //cierro la base de datos
        db.close();
    }

    //Metodos que completan la lista de tipos de revisiones en el menu modificar para el usuario
    public void AgregarNuevaRevision(String Nombre_nueva_revision, String Delta_T, String Delta_KM) throws Exception{

        //coloco todos los datos del objeto a agregar en un objeto content values
        ContentValues values=new ContentValues();
        // The deltas are stored as the text given, with no check that they are numeric. The id is
        // assigned by AUTOINCREMENT.
        values.put(COLUMN_NOMBRE_REV, Nombre_nueva_revision);
        values.put(COLUMN_DELTA_TIEMPO_REV, Delta_T);
        values.put(COLUMN_DELTA_KM, Delta_KM);

        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa

        SQLiteDatabase db=getWritableDatabase();

        //inserto un nuevo registro, el id es un autoincremento
        db.insert(TABLA_LISTA_REV, null, values);

        //cierro información
        db.close();
    }

    /**
     * Adds a site type to the catalogue. Repeated names are accepted, and each one gets its own
     * AUTOINCREMENT id.
     */
    public void AgregarNuevoSitio (String nombre_nuevo_sitio) throws Exception{

        ContentValues values=new ContentValues();
        SQLiteDatabase db=getWritableDatabase();
        values.put(COLUMN_TIPO_SITIO,nombre_nuevo_sitio);
        db.insert(TABLA_LISTA_SIT,null,values);
        db.close();

    }


    //metodos para consejos
    //metodo para recibir los datos de los consejos
    public void Agregarconsejo(Consejo consejo) {

        //coloco todos los datos del objeto a agregar en un objeto content values
        ContentValues values=new ContentValues();
        // Only name and description are written, and the id is assigned by AUTOINCREMENT. Names
        // may repeat, which matters because Modificarconsejo and Buscarconsejo match on the name.
        values.put(COLUMN_NOMBRE_CON, consejo.getNombre_consejo());
        values.put(COLUMN_DESCRIP_CON, consejo.getDescripcion_consejo());

        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa

        SQLiteDatabase db=getWritableDatabase();

        //inserto un nuevo registro, el id es un autoincremento
        db.insert(TABLA_CONSEJOS, null, values);

        //cierro información
        db.close();
    }
    //metodo para modificar un registro
    public void Modificarconsejo(Consejo consejo) {

        //coloco todos los datos del objeto a agregar en un objeto content values
        ContentValues values=new ContentValues();
        values.put(COLUMN_NOMBRE_CON, consejo.getNombre_consejo());
        values.put(COLUMN_DESCRIP_CON, consejo.getDescripcion_consejo());
        //creo un objeto sqlitedatabase openhelper para poder insertar data saco la base de datos de la clase administrativa
        SQLiteDatabase db=getWritableDatabase();

        //actualizo el registros seleccionado
        String nombre_consejo= consejo.getNombre_consejo();

        // The consejo name is both a written value and the match key, so a tip cannot be renamed
        // here. A changed name matches no row. Every tip that shares the name gets the new
        // description.
        db.update(TABLA_CONSEJOS,values, COLUMN_NOMBRE_CON+"= ?",new String[]{nombre_consejo});
        //cierro infromacion
        db.close();

    }


    //metodo para borrar un consejo con una identificador especificado
    public void Borrarconsejo(int id_consejo) throws Exception {
        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();
        //solicito borrar el registro que coincida
        db.execSQL("DELETE FROM "+TABLA_CONSEJOS+" WHERE "+COLUMN_ID_CON+" = "+id_consejo+";");
        //cierro la base de datos
        db.close();
    }


    /**
     * Looks up a tip by its exact name. With several matches the first is used, and with none the
     * reads throw.
     */
    public Consejo Buscarconsejo(String nombre_consejo) {
        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();

        //selecciono el consejo con nombre igual al especificado
        String query="SELECT * FROM "+TABLA_CONSEJOS+" WHERE "+ COLUMN_NOMBRE_CON +" = ?;";
        //obtengo los datos del cursor de la db para enviarlos al activit que invoca el metodo
        Cursor c= db.rawQuery(query,new String[]{String.valueOf(nombre_consejo)});
        Consejo consejos_objeto = new Consejo();

        if(c!=null){

            c.moveToFirst();

            int id_consejo        =c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_CON));
            String nombre_consejo0=c.getString(c.getColumnIndexOrThrow(COLUMN_NOMBRE_CON));
            String descripcion_consejo=c.getString(c.getColumnIndexOrThrow(COLUMN_DESCRIP_CON));

            consejos_objeto=new Consejo(id_consejo,nombre_consejo0,descripcion_consejo);

        }
        c.close();
        db.close();
        return consejos_objeto;
    }

    /**
     * Returns all tips in id order, so the newest tip comes last. An empty table throws on the
     * first read.
     */
    public ArrayList<Consejo> Listarconsejos () throws Exception{

        ArrayList<Consejo> ArreglodeConsejos=new ArrayList<Consejo>();
        //obtengo lA bASE DE DATOS A UTILIZAR
        SQLiteDatabase db= this.getReadableDatabase();
        //creo un query para ejecutar sobre la db y obtener todos los consejos
        String query="SELECT * FROM "+TABLA_CONSEJOS+" WHERE "+" 1 "+" ORDER BY "+COLUMN_ID_CON+";";
        Cursor c= db.rawQuery(query,null);

        if (c!=null){

            c.moveToFirst();

            do {

                int id_consejo        =c.getInt(c.getColumnIndexOrThrow(COLUMN_ID_CON));
                String nombre_consejo0=c.getString(c.getColumnIndexOrThrow(COLUMN_NOMBRE_CON));
                String descripcion_consejo=c.getString(c.getColumnIndexOrThrow(COLUMN_DESCRIP_CON));
                //cargo el arreglo temporal con los datos de los consejos
                Consejo consejos_objeto=new Consejo(id_consejo,nombre_consejo0,descripcion_consejo);
                //agrego el objeto consejo al arreglo a retornar
                ArreglodeConsejos.add(consejos_objeto);

            }while (c.moveToNext());



        }
        c.close();
        db.close();
        return ArreglodeConsejos;
    }

    /**
     * Looks up a revision type by its numeric id, which is concatenated into the query as an int.
     * The returned Revision carries name and deltas but no id.
     */
    public Revision BuscarTipoRevisionxID (int id_revision){

        //obtengo la base de datos
        SQLiteDatabase db=getWritableDatabase();

        //selecciono el tipo de revision con id igual al especificado
        String query="SELECT * FROM "+TABLA_LISTA_REV+" WHERE "+ COLUMN_ID_REV +" = "+id_revision+";";
        //obtengo los datos del cursor de la db para enviarlos al activit que invoca el metodo
        Cursor c= db.rawQuery(query,null);
        Revision revisiones_objeto = new Revision();

        if(c!=null){

            // Expects the id to exist in the catalogue. Otherwise the reads throw.
            c.moveToFirst();
            String  nombre_revision0=c.getString(c.getColumnIndexOrThrow(COLUMN_NOMBRE_REV));
            String  delta_t=c.getString(c.getColumnIndexOrThrow(COLUMN_DELTA_TIEMPO_REV));
            String delta_km=c.getString(c.getColumnIndexOrThrow(COLUMN_DELTA_KM));

            revisiones_objeto=new Revision(nombre_revision0,delta_t,delta_km);

        }
        c.close();
        db.close();
        return revisiones_objeto;

    }

}
