/*
 * Shows the app information screen with a button that passes a prepared support email to an
 * email-capable app on the device. Enviar_mensaje builds an ACTION_SEND intent with the recipient,
 * subject and body taken from string resources, and starts it only if some activity can handle it.
 */
package com.fenverex.vehicule_care;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import java.util.List;

public class act_info_app extends AppCompatActivity {
    private Button boton_enviar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info_app);

        setTitle(getString(R.string.title_activity_informacion_app));

        /**
         * Enviar correo electronico al soporte de la app
         */
        boton_enviar= (Button)findViewById(R.id.button_enviar);
        boton_enviar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Enviar_mensaje(getString(R.string.mensaje1));
            }
        });
    }

    /**
     * Método para enviar e-mail
     * Parametro String mensaje
     */
    public boolean Enviar_mensaje(String mensaje){
        // Returns true only when a matching app was found and started. A false result leaves the
        // user on this screen with no message.
        boolean verificacion=false;
        String destinatario1 =getString(R.string.destinatario);
        String Asunto= getString(R.string.asunto);
        Intent Intent_i = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type limits the handlers to apps that accept email messages.
        Intent_i.setType("message/rfc822");
        Intent_i.putExtra(Intent.EXTRA_EMAIL,new String[]{ destinatario1});
        Intent_i.putExtra(Intent.EXTRA_SUBJECT, Asunto);
        Intent_i.putExtra(Intent.EXTRA_TEXT, mensaje);
        //VERIFICA
        PackageManager packageManager = getPackageManager();
        // Checking for handlers first avoids the ActivityNotFoundException that startActivity
        // throws when no app matches the intent.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(Intent_i, 0);
        boolean isIntentSafe = activities.size() > 0;
        if(isIntentSafe){
            startActivity(Intent_i);
            verificacion=true;
        }
        return verificacion;
    }

}
