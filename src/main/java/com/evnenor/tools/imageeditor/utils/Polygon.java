/*
 * Stores a polygon as PointF vertices with one edge normal per vertex. setVertices unpacks a flat
 * x,y array, reusing PointF objects when the count matches, and recomputes the normals.
 * containsPoint then runs an even-odd crossing test on those vertices.
 */
package com.evnenor.tools.imageeditor.utils;

import android.graphics.PointF;

public class Polygon
{
	public PointF[] vertices;
	public PointF[] normals;

	/**
	 * Toggles inside for each edge that straddles the horizontal line through y and crosses it to
	 * the right of x. Straddling rules out horizontal edges, so the divisor is never zero. For the
	 * square (0,0),(1,0),(1,1),(0,1) and point (0.5,0.5), only the x=1 edge counts, giving true.
	 */
	public final boolean containsPoint(float x, float y)
	{
		boolean inside = false;

		for (int i = 0, j = vertices.length - 1; i < vertices.length; j = i++)
		{
			if (vertices[i].y > y != vertices[j].y > y)
			{
				if (x < (vertices[j].x - vertices[i].x) * (y - vertices[i].y) / (vertices[j].y - vertices[i].y) + vertices[i].x)
				{
					inside = !inside;
				}
			}
		}		
		return inside;
	}

	public final void setVertices(float[] vertices)
	{
		// Integer division drops an odd trailing value, so {1,2,3} gives one vertex.
		if (this.vertices == null || this.vertices.length != vertices.length / 2)
		{
			this.vertices = new PointF[vertices.length / 2];
			for (int i = 0; i < this.vertices.length; i++)
			{
				this.vertices[i] = new PointF(vertices[i * 2], vertices[i * 2 + 1]);
			}

		}
		else
		{
			for (int i = 0; i < this.vertices.length; i++)
			{
				this.vertices[i].x = vertices[i * 2];
				this.vertices[i].y = vertices[i * 2 + 1];
			}
		}

		if (this.normals == null || this.vertices.length != this.normals.length)
		{
			this.normals = new PointF[this.vertices.length];
			for (int i = 0; i < this.normals.length; i++)
			{
				this.normals[i] = new PointF();
			}
		}
		else
		{
			for (PointF values : this.normals)
			{
				values.x = 0;
				values.y = 0;
			}
		}

		if (this.vertices == null || this.normals == null)
		{
			throw new NullPointerException();
		}
		if (this.vertices.length != this.normals.length)
		{
			throw new IllegalStateException("Both arrays should have same length.");
		}

		// update normals
		PointF side = new PointF();

		for (int currentVertexIndex = 0; currentVertexIndex < this.vertices.length; currentVertexIndex++)
		{
			// Edge i joins vertex i to vertex i+1, wrapping at the end; vertex i+2 is the
			// reference point used to orient its normal.
			int nextVertexIndex = (currentVertexIndex + 1) % this.vertices.length;
			int additionaVertexIndex = (currentVertexIndex + 2) % this.vertices.length;

			int normalIndex = currentVertexIndex;
			// Rotates (dx, dy) to (dy, -dx); the normal's length equals the edge length and is not
			// normalised.
			normals[normalIndex].x = (this.vertices[nextVertexIndex].y - this.vertices[currentVertexIndex].y);
			normals[normalIndex].y = -(this.vertices[nextVertexIndex].x - this.vertices[currentVertexIndex].x);

			side.x = this.vertices[additionaVertexIndex].x - this.vertices[currentVertexIndex].x;
			side.y = this.vertices[additionaVertexIndex].y - this.vertices[currentVertexIndex].y;

			// Flips the normal when it points toward the reference vertex. For edge (0,0)->(1,0)
			// the normal is (0,-1), its dot with (1,1) is -1, so it stays pointing away.
			if (side.x * normals[normalIndex].x + side.y * normals[normalIndex].y > 0)
			{
				normals[normalIndex].x *= -1;
				normals[normalIndex].y *= -1;
			}
		}
	}

	@Override
	public final String toString()
	{
		StringBuilder pointsStr = new StringBuilder();

		for (PointF p : vertices)
		{
			pointsStr.append('[');
			pointsStr.append(p.x);
			pointsStr.append(", ");
			pointsStr.append(p.y);
			pointsStr.append("] ");
		}
		return pointsStr.toString();
	}
}
