/*
 * Collects device and app details, set once by the constructor into public fields, and turns them
 * into one flat JSON object through toJson.
 */
package player.metrics;

import org.json.JSONException;
import org.json.JSONObject;

import app.player.advertising.JsonConvertible;

public final class DeviceInfo implements JsonConvertible {

	public String applicationName;
	public String bundleId;
	public String iosSdkVersion;
	public String mobileDeviceId;
	public String deviceModel;
	public boolean systemCaptions;
	public boolean textToSpeech;
	public String hardwareAcceleration;
	public int sdkPlatform;

	public DeviceInfo(String applicationName,
	           String bundleId,
	           String iosSdkVersion,
	           String mobileDeviceId,
	           String deviceModel,
	           boolean systemCaptions,
	           boolean textToSpeech,
	           String hardwareAcceleration,
	           int sdkPlatform) {
		this.applicationName = applicationName;
		this.bundleId = bundleId;
		this.iosSdkVersion = iosSdkVersion;
		this.mobileDeviceId = mobileDeviceId;
		this.deviceModel = deviceModel;
		this.systemCaptions = systemCaptions;
		this.textToSpeech = textToSpeech;
		this.hardwareAcceleration = hardwareAcceleration;
		this.sdkPlatform = sdkPlatform;
	}

	/**
	 * Keys are written exactly as spelled below, some lower case and some camel case, so a reader
	 * must match them as they are. Booleans become 1 or 0 rather than true or false. A
	 * JSONException from any put is printed, and the object built so far is still returned.
	 */
	@Override
	public final JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			// With org.json, putting a null value removes the key, so a null string field is left
			// out rather than written as null.
			json.put("applicationname", applicationName);
			json.put("bundleId", bundleId);
			json.put("iossdkversion", iosSdkVersion);
			json.put("mobiledeviceid", mobileDeviceId);
			json.put("deviceModel", deviceModel);
			json.put("sdkplatform", sdkPlatform);
			json.put("texttospeech", textToSpeech ? 1 : 0);
			json.put("systemcaptions", systemCaptions ? 1 : 0);
			json.put("hardwareacceleration", hardwareAcceleration);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
