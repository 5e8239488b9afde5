/*
 * Adapts an in-memory list of vehicles to a list view. The count and the items come straight from
 * the list, and each row's id is the vehicle's stored _id rather than its position. getView
 * inflates adapter_vehiculos only when no row is offered for reuse, then writes the plate into
 * tv_placa.
 */
package com.fenverex.vehicule_care;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the vehicle list: each row shows the plate.
 */
public class AdapterVehiculos extends BaseAdapter{

    protected Activity activity;
    protected ArrayList<Vehiculo> items;

    public AdapterVehiculos(Activity actividad,ArrayList<Vehiculo> items) {
        this.activity = actividad;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    //Devuelve el _id del vehiculo
    @Override
    public long getItemId(int pos) {
        return items.get(pos).get_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // A recycled row still shows its previous plate, so the text is set after this branch and
        // both paths refresh it.
        if (convertView == null) {
                LayoutInflater Inf = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = Inf.inflate(R.layout.adapter_vehiculos, null);
        }

        TextView placa = (TextView) v.findViewById(R.id.tv_placa);
        placa.setText(items.get(position).get_placa());
        return v;
    }
}
