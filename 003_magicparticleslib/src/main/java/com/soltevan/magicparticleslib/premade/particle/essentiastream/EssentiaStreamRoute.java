/*
 * Turns a stream's endpoints, waypoints and twirls into the ordered node list the tube follows.
 * Expand walks the waypoints in order, placing each twirl's helix just before the waypoint whose
 * index matches it, where an index equal to the waypoint count places it just before the end
 * point. With a positive corner radius, plain waypoints are replaced by circular arcs. Nodes
 * sampled from helices and arcs are marked exact, while the end points, plain waypoints and arc
 * starts are not. One budget derived from MAX_ROUTE_NODES bounds the exact nodes that helices and
 * arcs may add together.
 */
package com.soltevan.magicparticleslib.premade.particle.essentiastream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.world.phys.Vec3;

/**
 * Pure route sampling for essentia streams.
 *
 * <p>Corners are represented as tangent points with dense arc nodes instead of extra straight polyline vertices. Twirls
 * are sampled as helices around their centre.</p>
 */
final class EssentiaStreamRoute {
    /**
     * Target arc length between sampled helix or corner nodes, and also the smallest spacing
     * helixSpacing will return.
     */
    static final double TWIRL_POINT_SPACING = 0.02;
    static final float MIN_TWIRL_RADIUS = 0.01F;
    static final float MAX_TWIRL_RADIUS = 4.0F;
    static final float MAX_TWIRL_TURNS = 16.0F;
    static final int MAX_ROUTE_NODES = 32768;

    /**
     * Angle tolerance in radians: bends within it of a full reversal or of a straight line are
     * left as plain waypoints.
     */
    private static final double CORNER_EPSILON = 0.001;
    private static final double LENGTH_EPSILON = 0.000001;

    private EssentiaStreamRoute() {
    }

    /**
     * Exact is true for nodes sampled on a helix or on a corner arc after its start.
     */
    record Node(Vec3 point, boolean exact) {
    }

    static List<Node> expand(
            Vec3 from,
            List<Vec3> waypoints,
            List<EssentiaStreamParticleOptions.Twirl> twirls,
            Vec3 to) {
        // Corner radius zero disables rounding, so waypoints stay sharp polyline vertices.
        return expand(from, waypoints, twirls, to, 0.0);
    }

    static List<Node> expand(
            Vec3 from,
            List<Vec3> waypoints,
            List<EssentiaStreamParticleOptions.Twirl> twirls,
            Vec3 to,
            double cornerRadius) {
        var nodes = new ArrayList<Node>(waypoints.size() + 2);
        nodes.add(new Node(from, false));

        var sorted = new ArrayList<>(twirls);
        // Sorting by index lets the loop below consume twirls with a single cursor; twirls whose
        // index exceeds the waypoint count are never reached and are dropped.
        sorted.sort(Comparator.comparingInt(EssentiaStreamParticleOptions.Twirl::index));

        // Reserves room for from, to and every waypoint; for example 10 waypoints leave 32768 - 12
        // = 32756 exact nodes for helices and arcs.
        int exactBudget = Math.max(0, MAX_ROUTE_NODES - (waypoints.size() + 2));
        int remainingExactBudget = exactBudget;
        double helixSpacing = helixSpacing(sorted, waypoints.size(), exactBudget);
        int next = 0;
        Vec3 anchor = from;

        for (int index = 0; index <= waypoints.size(); index++) {
            // When a helix has just been placed before this waypoint, the waypoint stays a sharp
            // vertex instead of being rounded.
            boolean twirlAppendedHelix = false;
            while (next < sorted.size() && sorted.get(next).index() == index) {
                int added = addHelix(nodes, sorted.get(next), anchor, helixSpacing, remainingExactBudget);
                if (added > 0) {
                    remainingExactBudget -= added;
                    // The next helix, corner or segment starts from the helix's last sampled
                    // point.
                    anchor = nodes.getLast().point();
                    twirlAppendedHelix = true;
                }
                next++;
            }
            // The final pass only places twirls indexed at the waypoint count, which sit between
            // the last waypoint and the end point.
            if (index == waypoints.size()) {
                break;
            }

            var point = waypoints.get(index);
            // Two is the smallest number of exact nodes an arc adds, since addCorner uses at least
            // two steps.
            if (cornerRadius > 0.0 && !twirlAppendedHelix && remainingExactBudget >= 2) {
                var after = index + 1 < waypoints.size() ? waypoints.get(index + 1) : to;
                var startingTwirl = firstTwirlAt(sorted, index + 1);
                if (startingTwirl != null) {
                    // If a twirl begins after this waypoint, the arc bends toward the helix's
                    // entry point rather than toward the next waypoint, so the tube leads straight
                    // into the helix.
                    after = helixStart(point, startingTwirl);
                }
                var corner = Corner.of(anchor, point, after, cornerRadius);
                if (corner != null) {
                    remainingExactBudget -= addCorner(nodes, corner, remainingExactBudget);
                    // The anchor is the original waypoint, not the arc end, so the next corner is
                    // built from the waypoint geometry itself.
                    anchor = point;
                    continue;
                }
            }

            nodes.add(new Node(point, false));
            anchor = point;
        }

        nodes.add(new Node(to, false));
        return List.copyOf(nodes);
    }

    /**
     * Sums the circumference of every twirl that will actually be placed, meaning its index is at
     * most the waypoint count and its turns are non-zero. It then spreads that length over the
     * budget less one node per twirl, because each helix adds one more node than its step count.
     * For example a single twirl of radius 1 with 2 turns totals about 12.57, far below the
     * budget, so the 0.02 floor applies and the helix gets ceil(12.57 / 0.02) = 629 steps.
     */
    private static double helixSpacing(List<EssentiaStreamParticleOptions.Twirl> sorted, int waypointCount, int exactBudget) {
        double totalCircumference = 0.0;
        int activeTwirls = 0;
        for (var twirl : sorted) {
            if (twirl.index() > waypointCount || twirl.turns() == 0.0F) {
                continue;
            }
            totalCircumference += Math.TAU * twirl.radius() * Math.abs(twirl.turns());
            activeTwirls++;
        }

        if (activeTwirls == 0) {
            // No active twirls: use the default helix point spacing.
            return TWIRL_POINT_SPACING;
        }

        return Math.max(TWIRL_POINT_SPACING, totalCircumference / Math.max(1, exactBudget - activeTwirls));
    }

    /**
     * Returns the first twirl at the given index that has non-zero turns, matching the twirls
     * addHelix would draw, or null if there is none.
     */
    private static EssentiaStreamParticleOptions.Twirl firstTwirlAt(List<EssentiaStreamParticleOptions.Twirl> sorted, int index) {
        for (var twirl : sorted) {
            if (twirl.index() == index && twirl.turns() != 0.0F) {
                return twirl;
            }
        }
        return null;
    }

    /**
     * Entry point of the twirl's helix at its start height, using the same tangent choice as
     * addHelix so a corner aims exactly where the helix begins.
     */
    private static Vec3 helixStart(Vec3 previous, EssentiaStreamParticleOptions.Twirl twirl) {
        double direction = Math.signum(twirl.turns());
        double angle = startAngle(previous, twirl.center(), twirl.radius(), direction);
        return new Vec3(
                twirl.center().x + twirl.radius() * Math.cos(angle),
                twirl.startY(),
                twirl.center().z + twirl.radius() * Math.sin(angle));
    }

    /**
     * Arc steps come from arc length over spacing, with at least 2 and at most the remaining
     * budget; for example radius 0.5 and sweep pi/2 give ceil(0.785 / 0.02) = 40. The method adds
     * the non-exact start, steps - 1 interior nodes and the end, and returns steps, which equals
     * the exact nodes added.
     */
    private static int addCorner(List<Node> nodes, Corner corner, int maxExtraNodes) {
        nodes.add(new Node(corner.start(), false));

        int steps = Math.min(
                Math.max(2, (int) Math.ceil(corner.radius() * corner.sweep() / TWIRL_POINT_SPACING)),
                maxExtraNodes);
        for (int step = 1; step < steps; step++) {
            double angle = corner.sweep() * step / steps;
            nodes.add(new Node(corner.pointAt(angle), true));
        }

        nodes.add(new Node(corner.end(), true));
        return steps;
    }

    private static int addHelix(List<Node> nodes, EssentiaStreamParticleOptions.Twirl twirl, Vec3 previous,
                                double spacing, int maxNodes) {
        // Three is the minimum because the smallest helix uses two steps and so adds three nodes;
        // a zero-turn twirl adds nothing.
        if (twirl.turns() == 0.0F || maxNodes < 3) {
            return 0;
        }
        var centre = twirl.center();
        double direction = Math.signum(twirl.turns());
        double startAngle = startAngle(previous, centre, twirl.radius(), direction);
        double turns = twirl.turns();
        double circumference = Math.TAU * twirl.radius() * Math.abs(turns);
        // steps + 1 nodes are added, so cap steps to keep them within the budget.
        int steps = Math.min(Math.max(2, (int) Math.ceil(circumference / spacing)), maxNodes - 1);
        for (int step = 0; step <= steps; step++) {
            double fraction = step / (double) steps;
            // The sign of turns sets the rotation direction. Height moves linearly from startY to
            // endY, and the helix begins at startY whatever the previous point's height is.
            double angle = startAngle + direction * Math.TAU * Math.abs(turns) * fraction;
            double y = twirl.startY() + (twirl.endY() - twirl.startY()) * fraction;
            var point = new Vec3(
                    centre.x + twirl.radius() * Math.cos(angle),
                    y,
                    centre.z + twirl.radius() * Math.sin(angle));
            nodes.add(new Node(point, true));
        }

        return steps + 1;
    }

    /**
     * In the XZ plane, a previous point inside or on the circle simply uses its own angle around
     * the centre. From outside, the two tangent points lie acos(radius / distance) either side of
     * that angle, and the one whose direction of travel best matches the approach is chosen. Ties
     * go to the forward candidate.
     */
    private static double startAngle(Vec3 previous, Vec3 centre, double radius, double direction) {
        double dx = previous.x - centre.x;
        double dz = previous.z - centre.z;
        double distance = Math.hypot(dx, dz);
        double angle = Math.atan2(dz, dx);
        if (distance <= radius) {
            return angle;
        }

        double offset = Math.acos(radius / distance);
        double forward = angle + offset;
        double backward = angle - offset;
        return tangentScore(previous, centre, radius, direction, forward)
                >= tangentScore(previous, centre, radius, direction, backward) ? forward : backward;
    }

    /**
     * Dot product of the vector from the previous point to the candidate tangent point with the
     * circle's direction of travel at that point for the given turn sign; larger means the
     * approach already heads along the rotation.
     */
    private static double tangentScore(Vec3 previous, Vec3 centre, double radius, double direction, double angle) {
        double toTangentX = centre.x + radius * Math.cos(angle) - previous.x;
        double toTangentZ = centre.z + radius * Math.sin(angle) - previous.z;
        double turnX = -Math.sin(angle) * direction;
        double turnZ = Math.cos(angle) * direction;
        return toTangentX * turnX + toTangentZ * turnZ;
    }

    /**
     * Total polyline length over consecutive node pairs; it is 0 for an empty or single-node
     * route.
     */
    static double length(List<Node> route) {
        double total = 0.0;
        for (int index = 1; index < route.size(); index++) {
            total += route.get(index - 1).point().distanceTo(route.get(index).point());
        }
        return total;
    }

    private record Corner(Vec3 start, Vec3 end, Vec3 centre, double radius, Vec3 normal,
                          Vec3 first, double sweep) {
        /**
         * Fits a circular fillet tangent to both legs at a waypoint, returning null for a leg
         * shorter than LENGTH_EPSILON or for a near-straight or near-reversing bend. The tangent
         * length radius / tan(half angle) is capped at half the shorter leg, and the radius
         * shrinks to match; for a 90-degree bend with radius 1 and a shorter leg of 1.2, the
         * tangent length drops to 0.6 and so does the radius. The centre lies along the bisector
         * at radius / sin(half angle).
         */
        static Corner of(Vec3 before, Vec3 point, Vec3 after, double requestedRadius) {
            var toBefore = before.subtract(point);
            var toAfter = after.subtract(point);
            double lengthBefore = toBefore.length();
            double lengthAfter = toAfter.length();
            if (lengthBefore < LENGTH_EPSILON || lengthAfter < LENGTH_EPSILON) {
                return null;
            }

            var unitBefore = toBefore.scale(1.0 / lengthBefore);
            var unitAfter = toAfter.scale(1.0 / lengthAfter);
            double angle = Math.acos(Math.max(-1.0, Math.min(1.0, unitBefore.dot(unitAfter))));
            if (angle < CORNER_EPSILON || angle > Math.PI - CORNER_EPSILON) {
                return null;
            }

            double halfAngle = angle / 2.0;
            double radius = requestedRadius;
            double tangentLength = radius / Math.tan(halfAngle);
            double maxTangentLength = 0.5 * Math.min(lengthBefore, lengthAfter);
            if (tangentLength > maxTangentLength) {
                tangentLength = maxTangentLength;
                radius = tangentLength * Math.tan(halfAngle);
            }

            var start = point.add(unitBefore.scale(tangentLength));
            var end = point.add(unitAfter.scale(tangentLength));
            var bisector = unitBefore.add(unitAfter).normalize();
            var centre = point.add(bisector.scale(radius / Math.sin(halfAngle)));
            var first = start.subtract(centre).normalize();
            var normal = unitBefore.cross(unitAfter).normalize();
            // The normal is flipped when needed, so rotating from first toward normal cross first
            // moves the arc toward end rather than away from it.
            if (normal.cross(first).dot(end.subtract(centre)) < 0.0) {
                normal = normal.reverse();
            }

            // The sweep is pi minus the angle between the legs; for example a right-angle bend
            // gives a quarter turn.
            return new Corner(start, end, centre, radius, normal, first, Math.PI - angle);
        }

        /**
         * Angle 0 gives the arc start and angle sweep gives the end, on the circle spanned by
         * first and normal cross first.
         */
        Vec3 pointAt(double angle) {
            var across = normal.cross(first);
            return centre
                    .add(first.scale(radius * Math.cos(angle)))
                    .add(across.scale(radius * Math.sin(angle)));
        }
    }
}
