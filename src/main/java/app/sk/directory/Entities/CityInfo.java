/*
 * Plain holder of a city's numeric id and name, each read and written through its own getter and
 * setter.
 */
package app.sk.directory.Entities;

public class CityInfo {
    int CityId;
    String CityName;

    public int getCityId() {
        return CityId;
    }

    public void setCityId(int cityId) {
        CityId = cityId;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }
}
