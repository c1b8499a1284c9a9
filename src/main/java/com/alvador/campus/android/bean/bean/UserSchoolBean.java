/*
 * Holds one school entry of a user: school id and name, qualification, major, start and end dates,
 * a file URL, a status string, and flags for default and modifiable. It is a plain holder whose
 * accessors read and write fields with no checks, and it is Serializable so it can go through Java
 * object serialization.
 */
package com.alvador.campus.android.bean.bean;

import java.io.Serializable;

/**
 * 学校
 *
 */
public class UserSchoolBean implements Serializable{

	/**
	 * Fixes the serialized class version; changing it makes previously serialized instances fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 7088054740795959481L;

	private String schoolId;
	private String schoolName;
	private String qualification;
	/**
	 * Dates are kept as raw strings; nothing here parses them or checks that endDate follows
	 * startDate.
	 */
	private String endDate;
	private String fileUrl;
	private boolean defaultSchool;
	private String id;
	private String major;
	private boolean modifiable;
	private String startDate;
	private String status;

	/**
	 * The boolean accessors here use the get prefix rather than is, so tools that map properties
	 * by accessor name see these two as getX-style properties.
	 */
	public boolean getDefaultSchool() {
		return defaultSchool;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getId() {
		return id;
	}

	public String getMajor() {
		return major;
	}

	public boolean getModifiable() {
		return modifiable;
	}

	public String getQualification() {
		return qualification;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getStatus() {
		return status;
	}

	public void setDefaultSchool(boolean defaultSchool) {
		this.defaultSchool = defaultSchool;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public void setModifiable(boolean modifiable) {
		this.modifiable = modifiable;
	}

	public void setQualification(String qualification) {
		this.qualification = qualification;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
