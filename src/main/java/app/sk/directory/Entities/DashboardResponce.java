/*
 * Collects the parsed dashboard payload: advertisement, city and category lists plus a success
 * flag, message and response code. The Add methods append to lists created empty along with the
 * object, and the getters hand back those same lists, so callers see and can change the live
 * contents.
 */
package app.sk.directory.Entities;

import java.util.ArrayList;

public class DashboardResponce {
	ArrayList<AdvInfo> AdvInfo = new ArrayList<>();
	ArrayList<CityInfo> CityInfo = new ArrayList<>();
    ArrayList<CategoryInfo> CategoryInfo = new ArrayList<>();
	private boolean IsSuccess;
	private String Message;
	/**
	 * Stays 0 until set, which matches NETWORK_NOT_AVAILABLE in Constants.
	 */
	private int ResponseCode;

	public ArrayList<app.sk.directory.Entities.AdvInfo> getAdvInfo() {
		return AdvInfo;
	}

	public void AddAdvInfo(app.sk.directory.Entities.AdvInfo advInfo) {
		AdvInfo.add(advInfo);
	}

	public ArrayList<CityInfo> getCityInfo() {
		return CityInfo;
	}

	public void AddCityInfo(CityInfo foCityInfo) {
		CityInfo.add(foCityInfo);
	}
    public ArrayList<CategoryInfo> getCatInfo() {
        return CategoryInfo;
    }

    public void AddCatInfo(CategoryInfo foCategoryInfo) {
        CategoryInfo.add(foCategoryInfo);
    }

	public boolean isSuccess() {
		return IsSuccess;
	}

	public void setSuccess(boolean fbIsSuccess) {
		this.IsSuccess = fbIsSuccess;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String fsMessage) {
		Message = fsMessage;
	}

	public int getResponseCode() {
		return ResponseCode;
	}

	public void setResponseCode(int fiResponseCode) {
		ResponseCode = fiResponseCode;
	}
}
