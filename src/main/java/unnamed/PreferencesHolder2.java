/*
 * Keeps a Context and derives a preferences name from it; the constructor leaves the
 * SharedPreferences and the three listener fields null. The listener interfaces declare no
 * methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHolder2 {
   public Context context;
   public String preferencesName;
   public SharedPreferences preferences;
   public PreferencesHolder2.LifecycleListener lifecycleListener;
   public PreferencesHolder2.KeyListener keyListener;
   public PreferencesHolder2.EditorListener editorListener;

   public PreferencesHolder2(Context context) {
      super();
      this.context = context;
      StringBuilder builder = new StringBuilder();
      builder.append(context.getPackageName());
      builder.append("_preferences");
      // The name is the package name followed by "_preferences", so package com.example.app gives
      // com.example.app_preferences.
      this.preferencesName = builder.toString();
      this.preferences = null;
   }

   public interface KeyListener {
   }

   public interface LifecycleListener {
   }

   public interface EditorListener {
   }
}
