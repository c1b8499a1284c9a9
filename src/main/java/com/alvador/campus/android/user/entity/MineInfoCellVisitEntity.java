/*
 * Wraps the frequent-visitor list in its own class so the user-center list can map the visitor
 * card to a dedicated binder.
 */
package com.alvador.campus.android.user.entity;

import com.alvador.campus.android.bean.bean.VisitorInfo;

import java.util.List;

public class MineInfoCellVisitEntity {

  private List<VisitorInfo> CommVisitorList;

  public List<VisitorInfo> getCommVisitorList() {
    return CommVisitorList;
  }

  public void setCommVisitorList(List<VisitorInfo> commVisitorList) {
    CommVisitorList = commVisitorList;
  }
}
