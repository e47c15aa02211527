// Stand-in for the gun mod's computed gun data: a gun's cooling profile and the heat of one shot.
package com.atsuishio.superbwarfare.data.gun;

public class DefaultGunData {
    public double naturalCooldown;
    public double inSnowCooldownRate = 1.5;
    public double inWaterCooldownRate = 1.1;
    public double inFireCooldownRate = 0.6;
    public double inLavaCooldownRate = 0.2;
    public double heatPerShot;

    public DefaultGunData(double naturalCooldown, double heatPerShot) {
        this.naturalCooldown = naturalCooldown;
        this.heatPerShot = heatPerShot;
    }
}
