/*
 * Wraps ActionBarDrawerToggle so a drawer layout and toolbar get the standard drawer toggle; the
 * open and close callbacks only defer to the base class.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerToggleListener extends ActionBarDrawerToggle {

    @Override
     public void onDrawerOpened(View drawerView) {
         super.onDrawerOpened(drawerView);
     }

    @Override
     public void onDrawerClosed(View drawerView) {
         super.onDrawerClosed(drawerView);
     }

     /**
      * The navigationActivity argument is accepted but not stored; the toggle binds to the
      * activity passed next.
      */
     public DrawerToggleListener(NavigationActivity navigationActivity, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
         super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
     }
}
