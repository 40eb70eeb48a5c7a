/*
 * Maps between an entity type and a domain model type in both directions, as suspend calls.
 */
package uz.smd.titancontrol.utils

interface EntityMapper<Entity, DomainModel> {
    suspend fun mapFromEntity(entity: Entity): DomainModel
    suspend fun mapToEntity(domainModel: DomainModel): Entity
}
