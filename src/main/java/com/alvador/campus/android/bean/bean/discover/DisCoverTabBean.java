/*
 * Holds one tab of the discover page as plain data: a name, an icon string and a CommonParameter,
 * each stored and returned by its accessor unchanged.
 */
package com.alvador.campus.android.bean.bean.discover;

import com.alvador.campus.android.bean.CommonParameter;

/**
 * Description : 发现页tab
 */
public class DisCoverTabBean {

     private CommonParameter jumpParameter;

     /**
      * Icon and name stay null until their setters run, because no constructor or initializer
      * fills them, so code that reads a tab before it is populated must handle null.
      */
     private String tabIcon;
     private String tabName;

     public CommonParameter getJumpParameter() {
          return jumpParameter;
     }

     public String getTabIcon() {
          return tabIcon;
     }

     public String getTabName() {
          return tabName;
     }

     public void setJumpParameter(CommonParameter jumpParameter) {
          this.jumpParameter = jumpParameter;
     }

     public void setTabIcon(String tabIcon) {
          this.tabIcon = tabIcon;
     }

     public void setTabName(String tabName) {
          this.tabName = tabName;
     }
}
