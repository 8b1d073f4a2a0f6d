/* Stand-in for the Car App Library's ProjectedCarHardwareManager: the car's info service. */
package androidx.car.app.hardware;

import androidx.car.app.HeadUnit;

import app.carinfo.ProjectedInfo;

public final class ProjectedCarHardwareManager {
    private final ProjectedInfo carInfo;

    public ProjectedCarHardwareManager(HeadUnit host) {
        this.carInfo = new ProjectedInfo(host);
    }

    public ProjectedInfo getCarInfo() {
        return carInfo;
    }
}
