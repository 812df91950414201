/*
 * Turns a directions JSON reply into plain string maps. parseRoutes walks routes, legs and steps.
 * It takes distance and duration text from each route's first leg and uses decodePolyline to turn
 * every step's encoded polyline into latitude/longitude pairs. Each route becomes one list: index
 * 0 holds the distance map, index 1 the duration map, and every later entry one point as "lat" and
 * "lng" strings.
 */
package com.qualavan.directions;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DirectionsParser {

    /** Receives a JSONObject and returns a list of lists containing distance, duration, latitude and longitude */
    public List<List<HashMap<String, String>>> parseRoutes(JSONObject jObject) {

        List<List<HashMap<String, String>>> routes = new ArrayList<>();
        try {
            JSONArray jRoutes = jObject.getJSONArray("routes");
            /** Traversing all routes */
            for (int i = 0; i < jRoutes.length(); i++) {
                JSONArray jLegs = ((JSONObject) jRoutes.get(i)).getJSONArray("legs");
                List<HashMap<String, String>> path = new ArrayList<>();
                Log.e("JLEGS", ""+jLegs.get(0));
                // Distance and duration come from leg 0 only. If a route has an empty legs array,
                // get(0) throws, which ends parsing and returns the routes finished so far.
                JSONObject distance = ((JSONObject)jLegs.get(0)).getJSONObject("distance");
                HashMap<String, String> hmDistance = new HashMap<>();
                hmDistance.put("distance", distance.getString("text"));

                JSONObject duration = ((JSONObject)jLegs.get(0)).getJSONObject("duration");
                HashMap<String, String> hmDuration = new HashMap<>();
                hmDuration.put("duration", duration.getString("text"));

                path.add(hmDistance);
                path.add(hmDuration);
                /** Traversing all legs */
                for (int j = 0; j < jLegs.length(); j++) {
                    /** Getting steps from legs */
                    JSONArray jSteps = ((JSONObject) jLegs.get(j)).getJSONArray("steps");
                    /** Traversing all steps */
                    for (int k = 0; k < jSteps.length(); k++) {
                        /** Getting polyline from the json data */
                        String polyline = (String) ((JSONObject) ((JSONObject) jSteps.get(k)).get("polyline")).get("points");
                        /** Using decodePolyline method to decode polyline */
                        List<LatLng> latLngs = decodePolyline(polyline);
                        /** Traversing all points */
                        for (int l = 0; l < latLngs.size(); l++) {
                            // A new map is made for each point; reusing one map would make every
                            // added entry the same object.
                            HashMap<String, String> hmPolyline = new HashMap<>();
                            hmPolyline.put("lat", Double.toString(latLngs.get(l).latitude));
                            hmPolyline.put("lng", Double.toString(latLngs.get(l).longitude));
                            path.add(hmPolyline);
                        }
                    }
                }
                routes.add(path);
            }
        } catch (JSONException e) {
            // Both catches return the partly filled list instead of throwing. After a
            // JSONException the stack trace is printed. Any other exception, such as a truncated
            // polyline running past the end of the string, is dropped silently.
            e.printStackTrace();
        } catch (Exception ignored) {
        }
        return routes;
    }

    /** Decodes an encoded path string into a sequence of LatLng objects */
    private List<LatLng> decodePolyline(String encoded) {
        List<LatLng> polylineList = new ArrayList<>();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        // Each value is read 5 bits per character: subtract 63, keep the low 5 bits, and continue
        // while the 0x20 bit is set. Values are deltas added to the running lat and lng. Example:
        // "A@" gives 'A'-63=2, so delta +1, then '@'-63=1, so delta -1, which makes one point
        // (0.00001, -0.00001).
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // A set low bit marks a negative value stored as the complement: result 3 gives ~1 =
            // -2, and result 4 gives 2.
            int dLat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dLat;
            shift = 0;
            result = 0;
            do {
                b = encoded.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dLng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dLng;
            // Running totals are in units of 1E5, so 1234567 becomes 12.34567 degrees.
            LatLng p = new LatLng((lat / 1E5), (lng / 1E5));
            polylineList.add(p);
        }
        return polylineList;
    }
}
