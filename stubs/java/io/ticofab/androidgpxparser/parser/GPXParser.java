// Stand-in for the Android GPX parser library (not served here): a small working parser that
// reads the track points (gpx/trk/trkseg/trkpt with lat and lon) of a GPX file.
package io.ticofab.androidgpxparser.parser;

import android.util.Xml;

import io.ticofab.androidgpxparser.parser.domain.Gpx;
import io.ticofab.androidgpxparser.parser.domain.Track;
import io.ticofab.androidgpxparser.parser.domain.TrackPoint;
import io.ticofab.androidgpxparser.parser.domain.TrackSegment;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

public class GPXParser {

    public Gpx parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            parser.setInput(in, null);
            Gpx gpx = new Gpx();
            Track track = null;
            TrackSegment segment = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Only trk, trkseg and trkpt with lat and lon are read here; the library also
                    // reads waypoints, routes, metadata and each point's elevation and time.
                    switch (parser.getName()) {
                        case "trk":
                            track = new Track();
                            gpx.getTracks().add(track);
                            break;
                        case "trkseg":
                            segment = new TrackSegment();
                            if (track != null) {
                                track.getTrackSegments().add(segment);
                            }
                            break;
                        case "trkpt":
                            if (segment != null) {
                                segment.getTrackPoints().add(new TrackPoint(
                                        Double.valueOf(parser.getAttributeValue(null, "lat")),
                                        Double.valueOf(parser.getAttributeValue(null, "lon"))));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            return gpx;
        } finally {
            in.close();
        }
    }
}
