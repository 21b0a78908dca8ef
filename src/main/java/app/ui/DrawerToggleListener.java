package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerToggleListener extends e.c_2 {

    @Override
     public void c(View drawerView) {
         // Sets 1.0F on open here and 0.0F in d, the two ends of the offset range.
         e(1.0F);

         if (e) a.d(g);
     }

    @Override
     public void d(View drawerView) {
         e(0.0F);

         if (e) a.d(f);
     }

     /**
      * The two int arguments go straight to the superclass with the activity, drawer and toolbar.
      */
     public DrawerToggleListener(NavigationActivity navigationActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int R_drawer_open, int R_drawer_close) {
         super(activity, drawerLayout, toolbar, R_drawer_open, R_drawer_close);
     }
}
