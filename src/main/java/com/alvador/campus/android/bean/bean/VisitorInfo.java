/*
 * Holds the profile fields shown for one visitor, such as avatar, nickname, sex, age, school,
 * relation and self-assessment, through plain accessors.
 */
package com.alvador.campus.android.bean.bean;

public class VisitorInfo {

	private String avatarUrl;
	private String nickName;
	private String sex;
	private int age;
	private String schoolName;
	private String relation;
	private String encUserNo;
	private String selfAssess;

	/**
	 * Age is stored as a primitive int but exposed as Integer, so an unset age reads back as 0,
	 * never null.
	 */
	public Integer getAge() {
		return age;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getEncUserNo() {
		return encUserNo;
	}

	public String getNickName() {
		return nickName;
	}

	public String getRelation() {
		return relation;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getSelfAssess() {
		return selfAssess;
	}

	public String getSex() {
		return sex;
	}

	/**
	 * Unboxes the argument into the int field, so passing null throws NullPointerException.
	 */
	public void setAge(Integer age) {
		this.age = age;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setEncUserNo(String encUserNo) {
		this.encUserNo = encUserNo;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setSelfAssess(String selfAssess) {
		this.selfAssess = selfAssess;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
}
