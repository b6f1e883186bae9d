/*
 * Carries no state or members; savables pass instances on to their serializers.
 */
package com.evnenor.projectsave.modelsave

class ModelSerializerFactory()
